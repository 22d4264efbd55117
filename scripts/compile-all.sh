#!/usr/bin/env bash
# Compiles every class of the first commit (pieces such as A.2.java left out) together with the
# classes added since and the stand-ins in stubs/libs, and prints the javac errors counted per
# folder. It never fails on javac errors.
#   bash scripts/compile-all.sh                  errors per folder
#   bash scripts/compile-all.sh --errors PREFIX  the errors of the files under PREFIX
set -uo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -o generate-sources >/dev/null 2>&1 || mvn -B -q generate-sources || exit 1
out=target/all-classes; rm -rf "$out"; mkdir -p "$out"
find src/main/java stubs/libs target/generated-sources/r -name '*.java' 2>/dev/null \
  | grep -vE '\.[0-9]+\.java$' > target/all-sources.txt
javac -XDshould-stop.ifError=FLOW -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -J-Xmx4g --release 17 -d "$out" \
  -cp "target/classes:$(cat target/classpath.txt)" @target/all-sources.txt > target/compile-all.log 2>&1
echo "$(wc -l < target/all-sources.txt) files compiled; full log: target/compile-all.log"
if [ "${1:-}" = "--errors" ]; then
  awk -v p="${2:-}" '/^[^ ].*\.java:[0-9]+: error:/ { show = index($0, p) == 1 } show' target/compile-all.log
  exit 0
fi
grep -oE '^[^ ]+\.java:[0-9]+: error:' target/compile-all.log | sed -E 's#/[^/]+\.java:[0-9]+: error:##' \
  | sort | uniq -c | sort -k2 | awk '{ n += $1; print } END { print n + 0, "errors in all" }'
