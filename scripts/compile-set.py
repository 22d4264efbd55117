#!/usr/bin/env python3
"""Links the src/main/java files that scripts/compile-set.txt names into one source root.

Each line of compile-set.txt is a glob relative to src/main/java (** for any folders); a line that
starts with ! takes files out again. Pieces such as A.2.java are never linked.
"""
import glob, os, re, sys

base, dest = sys.argv[1], sys.argv[2]
src = os.path.join(base, "src/main/java")
chosen = set()
for line in open(os.path.join(base, "scripts/compile-set.txt")):
    line = line.split("#")[0].strip()
    if not line:
        continue
    neg = line.startswith("!")
    hits = {os.path.relpath(p, src) for p in glob.glob(os.path.join(src, line.lstrip("!")), recursive=True)
            if p.endswith(".java") and not re.search(r"\.\d+\.java$", p)}
    chosen = chosen - hits if neg else chosen | hits
for rel in sorted(chosen):
    os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
    os.symlink(os.path.join(src, rel), os.path.join(dest, rel))
print(f"compile set: {len(chosen)} files")
