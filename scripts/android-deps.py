#!/usr/bin/env python3
"""Flattens the AAR dependency graph of scripts/android-deps.txt into pom.xml (dev-time only).

Google POMs name AAR dependencies without <type>aar</type>, so Maven cannot resolve them
transitively. This walks the POMs itself (fetched into the local repository by Maven), takes the
highest version of each artifact as Gradle does, applies the pins and skips, and writes every AAR as
an explicit dependency with all its transitive dependencies excluded; plain jars are written as
normal dependencies. Needs mvn on PATH.
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"


def vkey(v):
    parts = re.split(r"[.\-]", v)
    return [(0, int(p), "") if p.isdigit() else (-1, 0, p) for p in parts]


def read_spec():
    roots, pins, skips, tests = [], {}, [], []
    for line in open(os.path.join(ROOT, "scripts/android-deps.txt")):
        line = line.split("#")[0].strip()
        if not line:
            continue
        if line.startswith("pin "):
            g, a, v = line[4:].split(":")
            pins[(g, a)] = v
        elif line.startswith("skip "):
            skips.append(line[5:].strip())
        elif line.startswith("test "):
            tests.append(tuple(line[5:].split(":")))
        else:
            roots.append(tuple(line.split(":")))
    return roots, pins, skips, tests


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch(gavs):
    missing = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not missing:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in missing)
    d = tempfile.mkdtemp()
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                "<groupId>tmp</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>"
                f"<dependencies>{deps}</dependencies></project>")
    r = subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"],
                       capture_output=True, text=True)
    if r.returncode != 0 and len(missing) > 1:
        for x in missing:
            fetch([x])


def parse(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        print(f"note: no POM for {g}:{a}:{v}", file=sys.stderr)
        return "jar", []
    root = ET.parse(p).getroot()
    props = {"project.version": v, "pom.version": v, "version": v}
    for e in root.findall(f"{NS}properties/*"):
        props[e.tag.replace(NS, "")] = (e.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
    packaging = sub(root.findtext(f"{NS}packaging") or "jar")
    deps = []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        scope = d.findtext(f"{NS}scope") or "compile"
        if scope not in ("compile", "runtime") or (d.findtext(f"{NS}optional") or "") == "true":
            continue
        dv = sub(d.findtext(f"{NS}version")).strip("[]()").split(",")[0]
        dg, da = sub(d.findtext(f"{NS}groupId")), sub(d.findtext(f"{NS}artifactId"))
        if "${" in dv or not dv:
            print(f"note: unresolved version {dg}:{da} in {g}:{a}:{v}", file=sys.stderr)
            continue
        deps.append((dg, da, dv))
    return packaging, deps


def main():
    roots, pins, skips, tests = read_spec()
    skipped = lambda g, a: any(s == g or s == f"{g}:{a}" for s in skips)
    pinned = lambda g, a: pins.get((g, a)) or pins.get((g, "*"))
    best, kind, seen = {}, {}, set()
    todo = list(roots)
    while todo:
        eff = []
        for g, a, v in todo:
            if skipped(g, a):
                continue
            pv = pinned(g, a)
            if pv:
                if vkey(v) > vkey(pv):
                    print(f"note: pin {g}:{a}:{pv} is below the {v} that a POM asks for", file=sys.stderr)
                v = pv
            eff.append((g, a, v))
        fetch(eff)
        nxt = []
        for g, a, v in eff:
            if (g, a) in best and vkey(best[(g, a)]) >= vkey(v):
                continue
            best[(g, a)] = v
            if (g, a, v) in seen:
                continue
            seen.add((g, a, v))
            packaging, deps = parse(g, a, v)
            kind[(g, a)] = "aar" if packaging == "aar" else "jar"
            if kind[(g, a)] == "aar":
                nxt.extend(deps)
        todo = nxt
    out = []
    for (g, a), v in sorted(best.items()):
        if kind[(g, a)] == "aar":
            out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type>"
                       "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
        else:
            out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>")
    for g, a, v in tests:
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><scope>test</scope></dependency>")
    pom = open(os.path.join(ROOT, "pom.xml")).read()
    block = "<!-- BEGIN android-deps (generated by scripts/android-deps.py) -->\n" + "\n".join(out) + "\n    <!-- END android-deps -->"
    pom = re.sub(r"<!-- BEGIN android-deps.*?<!-- END android-deps -->", lambda m: block, pom, flags=re.S)
    open(os.path.join(ROOT, "pom.xml"), "w").write(pom)
    print(f"{sum(1 for k in kind.values() if k == 'aar')} AARs, {sum(1 for k in kind.values() if k == 'jar')} jars")


if __name__ == "__main__":
    main()
