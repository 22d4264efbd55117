#!/usr/bin/env python3
"""Writes a placeholder PNG for every drawable or mipmap that the code or resources name and no res/ has.

Each is one solid shape (a disc for mipmaps, a rounded-off square for drawables) of 48x48 pixels. Its
colour comes from the name without its state word (full, empty, selected, disabled...): the names in
order take hues a golden-ratio step apart, in six shades, so that different pictures look different. A
control's states share that hue and differ in its strength: the off state (empty, nonselected, disabled,
hidden, un-, or the plain name beside a full or selected one) is a pale tint of it, the on state the
full colour.
A card's background behind dark or grey text (PALE) is drawn in the pale tint too, so the text keeps a
contrast of at least 3.
The output is deterministic, so running it in several worktrees gives identical files.
Run from the project root: python3 scripts/placeholder-art.py
"""
import glob, os, re, struct, zlib

RES = "src/main/res"
SIZE = 48
TINT = 0.7  # how far the off state goes towards white
ON = ("full", "selected", "visible")
OFF = ("empty", "nonselected", "disabled", "hidden")
PALE = ("half_accent_rounded_view", "half_accent_orange_rounded_view",  # the profile preview card's
        "rounded_white_view")  # the patent and department rows' and name chips' cards, behind grey words


def png(rgb, disc, off):
    if off:
        rgb = [int(c + (255 - c) * TINT) for c in rgb]
    rows = []
    c = (SIZE - 1) / 2
    for y in range(SIZE):
        row = bytearray([0])
        for x in range(SIZE):
            if disc:
                inside = (x - c) ** 2 + (y - c) ** 2 <= c * c
            else:
                inside = 3 <= x < SIZE - 3 and 3 <= y < SIZE - 3
            row += bytes(rgb) + (b"\xff" if inside else b"\x00")
        rows.append(bytes(row))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xFFFFFFFF)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", SIZE, SIZE, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(b"".join(rows), 9)) + chunk(b"IEND", b""))


def state(token):
    """'on', 'off' or None for one part of a name (selecteditem_dot: the part selecteditem)."""
    if token in OFF or token.startswith("nonselected"):
        return "off"
    return "on" if token in ON or token.startswith("selected") else None


def split(name, names):
    """The name without its state words, and whether it names an off state. unfollow_icon beside
    follow_icon is the off state of follow_icon; a plain name beside one with full or selected is
    the off state of that control."""
    for neg in ("non", "un"):
        if name.startswith(neg) and name[len(neg):] in names:
            return split(name[len(neg):], names)[0], True
    states = {state(t) for t in name.split("_")} - {None}
    stem = "_".join(t for t in name.split("_") if state(t) is None)
    if states:
        return stem, "off" in states
    return stem, any(n != name and "_".join(t for t in n.split("_") if state(t) is None) == stem
                     and "on" in {state(t) for t in n.split("_")} for n in names)


def colour(stem, stems):
    """Hues a golden-ratio step apart in the order of the names, in six shades taken in turn. Each
    shade's luminance lies between 0.10 and 0.30, so white and dark text on it both keep a contrast
    of at least 3."""
    k = stems.index(stem)
    hue = k * 0.6180339887 % 1 * 6
    i, f = int(hue) % 6, hue - int(hue)
    target, s = (0.11, 0.19, 0.28)[k % 3], (0.65, 0.9)[k // 3 % 2]
    p, q, t = 1 - s, 1 - s * f, 1 - s * (1 - f)
    rgb = [255 * c for c in [(1, t, p), (q, 1, p), (p, 1, t), (p, q, 1), (t, p, 1), (1, p, q)][i]]
    low, high = 0.0, 4.0  # scale it to the shade's luminance
    for _ in range(40):
        mid = (low + high) / 2
        low, high = (mid, high) if luminance([min(255, c * mid) for c in rgb]) < target else (low, mid)
    return [int(min(255, c * low)) for c in rgb]


def luminance(rgb):
    lin = [k / 255 / 12.92 if k / 255 <= 0.04045 else ((k / 255 + 0.055) / 1.055) ** 2.4 for k in rgb]
    return 0.2126 * lin[0] + 0.7152 * lin[1] + 0.0722 * lin[2]


wanted = set()
files = glob.glob("src/main/java/**/*.java", recursive=True) + glob.glob("stubs/libs/**/*.java", recursive=True) \
    + glob.glob(RES + "/**/*.xml", recursive=True) + ["src/main/AndroidManifest.xml"]
for f in files:
    text = open(f, encoding="utf-8", errors="replace").read()
    for kind, name in re.findall(r"R\.(drawable|mipmap)\.(\w+)", text) + re.findall(r"@(drawable|mipmap)/(\w+)", text):
        wanted.add((kind, name))
names = {name for kind, name in wanted}
stems = sorted({split(name, names)[0] for name in names})
for kind, name in sorted(wanted):
    if glob.glob(f"{RES}/{kind}*/{name}.*") or glob.glob(f"target/aars/*/res/{kind}*/{name}.*"):
        continue  # drawn already, by the app or by a library
    os.makedirs(f"{RES}/{kind}", exist_ok=True)
    with open(f"{RES}/{kind}/{name}.png", "wb") as out:
        stem, off = split(name, names)
        out.write(png(colour(stem, stems), kind == "mipmap", off or name in PALE))
    print(f"{kind}/{name}.png")
