#!/usr/bin/env python3
"""Points old support-library names in .class files at their AndroidX classes (as Jetifier does), for
the served AARs that were built against the support library. Usage: jetify.py DIR (rewrites in place)."""
import os, struct, sys

MAP = [
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/app/', 'androidx/fragment/app/'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/', 'androidx/core/widget/'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def remap(s):
    for old, new in MAP:
        s = s.replace(old, new)
    return s

def rewrite(data):
    count = struct.unpack('>H', data[8:10])[0]
    out = [data[:10]]; i = 10; n = 1; changed = False
    while n < count:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]
            raw = data[i + 3:i + 3 + ln]
            if b'android/support/' in raw:
                s = remap(raw.decode('utf-8', 'surrogatepass')).encode('utf-8', 'surrogatepass')
                out.append(b'\x01' + struct.pack('>H', len(s)) + s); changed = True
            else:
                out.append(data[i:i + 3 + ln])
            i += 3 + ln
        else:
            size = SIZES[tag]
            out.append(data[i:i + 1 + size]); i += 1 + size
            if tag in (5, 6): n += 1
        n += 1
    out.append(data[i:])
    return b''.join(out) if changed else None

for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f.endswith('.class'):
            p = os.path.join(root, f)
            new = rewrite(open(p, 'rb').read())
            if new is not None:
                open(p, 'wb').write(new)
