/*
 * Models a JSON object describing a user deletion request for the Google API client: GenericJson
 * maps each @Key field to a JSON property of the same name when the client library parses or
 * serializes it. Every setter returns this so calls can be chained. set and clone override the
 * base methods only to narrow the return type by casting the base result. The nested Id type is
 * serialized as the id property and carries a user identifier with its type.
 */
package com.google.api.services.analytics.model;

import com.google.api.client.util.Key;

@SuppressWarnings("javadoc")
public final class UserDeletionRequest extends com.google.api.client.json.GenericJson {

  /**
   * The client DateTime type is written to JSON as RFC 3339 text.
   */
  @Key
  private com.google.api.client.util.DateTime deletionRequestTime;

  @Key
  private String firebaseProjectId;

  @Key
  private Id id;

  @Key
  private String kind;

  @Key
  private String webPropertyId;

  public com.google.api.client.util.DateTime getDeletionRequestTime() {
    return deletionRequestTime;
  }

  public UserDeletionRequest setDeletionRequestTime(com.google.api.client.util.DateTime deletionRequestTime) {
    this.deletionRequestTime = deletionRequestTime;
    return this;
  }

  public java.lang.String getFirebaseProjectId() {
    return firebaseProjectId;
  }

  public UserDeletionRequest setFirebaseProjectId(java.lang.String firebaseProjectId) {
    this.firebaseProjectId = firebaseProjectId;
    return this;
  }

  public Id getId() {
    return id;
  }

  public UserDeletionRequest setId(Id id) {
    this.id = id;
    return this;
  }

  public java.lang.String getKind() {
    return kind;
  }

  public UserDeletionRequest setKind(java.lang.String kind) {
    this.kind = kind;
    return this;
  }

  public java.lang.String getWebPropertyId() {
    return webPropertyId;
  }

  public UserDeletionRequest setWebPropertyId(java.lang.String webPropertyId) {
    this.webPropertyId = webPropertyId;
    return this;
  }

  @Override
  public UserDeletionRequest set(String fieldName, Object value) {
    // For a name that matches no @Key field, GenericJson keeps the value as an unknown key rather
    // than failing, so a misspelled name is stored silently.
    return (UserDeletionRequest) super.set(fieldName, value);
  }

  @Override
  public UserDeletionRequest clone() {
    return (UserDeletionRequest) super.clone();
  }

  /**
   * Serialized as its own nested JSON object under the id key, with the same chaining setters and
   * narrowed set and clone as the outer class.
   */
  public static final class Id extends com.google.api.client.json.GenericJson {

    @Key
    private java.lang.String type;

    @Key
    private java.lang.String userId;

    public java.lang.String getType() {
      return type;
    }

    public Id setType(java.lang.String type) {
      this.type = type;
      return this;
    }

    public java.lang.String getUserId() {
      return userId;
    }

    public Id setUserId(java.lang.String userId) {
      this.userId = userId;
      return this;
    }

    @Override
    public Id set(String fieldName, Object value) {
      return (Id) super.set(fieldName, value);
    }

    @Override
    public Id clone() {
      return (Id) super.clone();
    }

  }

}
