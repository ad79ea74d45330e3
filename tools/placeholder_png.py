#!/usr/bin/env python3
"""Writes plain placeholder art: one solid square PNG per name, its colour taken from the name
(so different pictures look different).  Usage: placeholder_png.py OUT_DIR NAME...  """
import hashlib, os, struct, sys, zlib

def png(path, rgb, size=48):
    raw = b''.join(b'\0' + bytes(rgb) * size for _ in range(size))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))

if __name__ == '__main__':
    out = sys.argv[1]
    os.makedirs(out, exist_ok=True)
    for name in sys.argv[2:]:
        h = hashlib.md5(name.encode()).digest()
        png(os.path.join(out, name + '.png'), (64 + h[0] % 160, 64 + h[1] % 160, 64 + h[2] % 160))
