#!/usr/bin/env bash
# Run by Maven in generate-sources (args: basedir, build dir): unpacks the AARs, links the compile
# set, runs aapt for the app's R and the resources .ap_, and writes the library R classes and
# Robolectric's test_config.properties.
set -euo pipefail
base=$1; target=$2
cd "$base"
# AARs built on the old support library (android.support.*): Jetifier rewrites them to AndroidX into
# target/aar-jetified when missing or older than Maven's copy (their unpacked folders are then
# dropped, so Unaar unpacks them again). Unaar reads target/aar-set: Maven's AARs, with the jetified
# ones in place of their originals.
jetify=(emoji-0.6.0 emoji-ios-0.6.0 floatingsearchview-2.1.1 viewpropertyobjectanimator-1.2.0
        library-1.2.0 appintro-4.1.0)
todo=()
for n in "${jetify[@]}"; do
  [ -f "$target/aar-files/$n.aar" ] || { echo "android-build.sh: $n.aar (jetify list) is not in $target/aar-files" >&2; exit 1; }
  [ "$target/aar-jetified/$n.aar" -nt "$target/aar-files/$n.aar" ] && continue
  todo+=("$target/aar-files/$n.aar"); rm -rf "$target/aars/$n"
done
if [ ${#todo[@]} -gt 0 ]; then
  jars=("$target"/jetifier/*.jar)
  java -cp "$(IFS=:; echo "${jars[*]}")" scripts/Jetify.java "$target/aar-jetified" "${todo[@]}"
fi
rm -rf "$target/aar-set"; mkdir -p "$target/aar-set"
ln -s "$target"/aar-files/*.aar "$target/aar-set/"
for n in "${jetify[@]}"; do ln -sfn "$target/aar-jetified/$n.aar" "$target/aar-set/$n.aar"; done
java scripts/Unaar.java "$target/aar-set" "$target/aars" "$target/classes"

# The compile set: src/main/java files matched by scripts/compile-set.txt, linked into one source root.
rm -rf "$target/compile-set"; mkdir -p "$target/compile-set"
python3 scripts/compile-set.py "$base" "$target/compile-set"

mkdir -p "$target/android" "$target/generated-sources/r"
res_args=(-S src/main/res)
for d in $(ls -d "$target"/aars/*/res 2>/dev/null | sort); do res_args+=(-S "$d"); done
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
cmd=(aapt package -f -m --auto-add-overlay --no-version-vectors
     -M src/main/AndroidManifest.xml
     -I /usr/share/android-framework-res/framework-res.apk
     -J "$target/generated-sources/r" -F "$target/android/resources.ap_"
     --output-text-symbols "$target/android" "${res_args[@]}" "${asset_args[@]}")
echo "${cmd[*]}" > "$target/android/aapt-command.txt"
"${cmd[@]}" > "$target/android/aapt.log" 2>&1 || { cat "$target/android/aapt.log"; exit 1; }
java scripts/RGen.java "$target/aars" "$target/android/R.txt" "$target/generated-sources/r" net.misaren.mhit

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_custom_package=net.misaren.mhit
PROPS
