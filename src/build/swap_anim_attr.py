#!/usr/bin/env python3
"""Gives R's anim ids (0x7f01....) their type in the resource table that aapt built.

aapt 1 insists that type 1 is attr, while R.java gives anim the type 1 and attr the type 2; so
public.xml pins the anims at type 2, and this swaps the two types in resources.arsc inside the
.ap_ given as the only argument: the first two names of the package's type-string pool, and the
type id of every typeSpec and type chunk of the package.
"""
import struct, sys, zipfile

def swap(arsc):
    data = bytearray(arsc)
    pos = struct.unpack_from('<H', data, 2)[0]
    while pos < len(data):
        ctype, hsize, size = struct.unpack_from('<HHI', data, pos)
        if ctype == 0x0200:
            type_strings = pos + struct.unpack_from('<I', data, pos + 268)[0]
            offsets = type_strings + 28
            first, second = struct.unpack_from('<II', data, offsets)
            struct.pack_into('<II', data, offsets, second, first)
            child = pos + hsize
            while child < pos + size:
                ctype2, _, csize = struct.unpack_from('<HHI', data, child)
                if ctype2 in (0x0201, 0x0202) and data[child + 8] in (1, 2):
                    data[child + 8] = 3 - data[child + 8]
                child += csize
        pos += size
    return bytes(data)

path = sys.argv[1]
with zipfile.ZipFile(path) as z:
    entries = [(info, z.read(info)) for info in z.infolist()]
with zipfile.ZipFile(path, 'w') as z:
    for info, content in entries:
        z.writestr(info, swap(content) if info.filename == 'resources.arsc' else content)
