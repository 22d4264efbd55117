#!/usr/bin/env python3
"""Writes a placeholder PNG for every drawable or mipmap that the code or resources name and no res/ has.

Each is one solid shape (a disc for mipmaps, a rounded-off square for drawables) of 48x48 pixels, in a
colour taken from the name, so that different pictures and a control's states look different. The
output is deterministic, so running it in several worktrees gives identical files.
Run from the project root: python3 scripts/placeholder-art.py
"""
import glob, hashlib, os, re, struct, zlib

RES = "src/main/res"
SIZE = 48


def png(rgb, disc):
    rows = []
    c = (SIZE - 1) / 2
    for y in range(SIZE):
        row = bytearray([0])
        for x in range(SIZE):
            inside = (x - c) ** 2 + (y - c) ** 2 <= c * c if disc else 3 <= x < SIZE - 3 and 3 <= y < SIZE - 3
            row += bytes(rgb) + (b"\xff" if inside else b"\x00")
        rows.append(bytes(row))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xFFFFFFFF)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", SIZE, SIZE, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(b"".join(rows), 9)) + chunk(b"IEND", b""))


def colour(name):
    h = hashlib.md5(name.encode()).digest()
    hue = h[0] / 255 * 6
    i, f = int(hue) % 6, hue - int(hue)
    v, s = 0.75, 0.7
    p, q, t = v * (1 - s), v * (1 - s * f), v * (1 - s * (1 - f))
    r, g, b = [(v, t, p), (q, v, p), (p, v, t), (p, q, v), (t, p, v), (v, p, q)][i]
    return [int(255 * k) for k in (r, g, b)]


wanted = set()
files = glob.glob("src/main/java/**/*.java", recursive=True) + glob.glob("stubs/libs/**/*.java", recursive=True) \
    + glob.glob(RES + "/**/*.xml", recursive=True) + ["src/main/AndroidManifest.xml"]
for f in files:
    text = open(f, encoding="utf-8", errors="replace").read()
    for kind, name in re.findall(r"R\.(drawable|mipmap)\.(\w+)", text) + re.findall(r"@(drawable|mipmap)/(\w+)", text):
        wanted.add((kind, name))
for kind, name in sorted(wanted):
    if glob.glob(f"{RES}/{kind}*/{name}.*") or glob.glob(f"target/aars/*/res/{kind}*/{name}.*"):
        continue  # drawn already, by the app or by a library
    os.makedirs(f"{RES}/{kind}", exist_ok=True)
    with open(f"{RES}/{kind}/{name}.png", "wb") as out:
        out.write(png(colour(name), kind == "mipmap"))
    print(f"{kind}/{name}.png")
