#!/usr/bin/env python3
"""jetify.py DIR...: what the Android build's Jetifier does for the libraries that still name the old support
library (ARouter 1.5.2): rewrites the support-library class names in the constant pools of the .class files under
each DIR to their AndroidX names, so that ARouter hands a routed androidx Fragment its arguments."""
import os
import struct
import sys

NAMES = [(b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment'),
         (b'android/support/v4/app/ActivityCompat', b'androidx/core/app/ActivityCompat'),
         (b'android/support/v4/app/ActivityOptionsCompat', b'androidx/core/app/ActivityOptionsCompat'),
         (b'android/support/annotation/', b'androidx/annotation/')]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, index, changed = [data[:10]], 10, 1, False
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in NAMES:
                text = text.replace(old, new)
            changed |= len(text) != length or text != data[pos + 3:pos + 3 + length]
            out.append(b'\x01' + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        index += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out) if changed else None


for top in sys.argv[1:]:
    for folder, _, files in os.walk(top):
        for name in files:
            if name.endswith('.class'):
                path = os.path.join(folder, name)
                with open(path, 'rb') as f:
                    result = jetify(f.read())
                if result is not None:
                    with open(path, 'wb') as f:
                        f.write(result)
