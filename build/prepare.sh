#!/usr/bin/env bash
# Before the compile: links into TARGET/src each file of src/main/java that build/kept-out.txt does
# not name (a line names a file, or a folder when it ends in /; a line "!path" brings a file or
# folder of a kept-out folder back in), then links the resources and
# src/main/assets with Debian's aapt: R for com.zenvitec, for every R package the linked sources
# use and for each AAR package, and the resource apk with the manifest that Robolectric loads
# (test_config.properties).
# The classes of the test libraries' AARs go to TARGET/test-aar/classes, on the tests' class path.
set -euo pipefail
target=$1 libs=$2
root=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$target/src" "$target/generated-sources/r"
mkdir -p "$target/src" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
(cd "$root/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) |
  awk 'NR == FNR { sub(/[ \t#].*/, ""); if ($0 ~ /^!/) inc[substr($0, 2)] = 1; else if ($0 != "") out[$0] = 1; next }
       { keep = !($0 in out); p = $0; while (keep && sub(/[^\/]*\/?$/, "", p) && p != "") if (p in out) keep = 0
         p = $0; if (!keep && !($0 in out)) do if (p in inc) keep = 1; while (!keep && sub(/[^\/]*\/?$/, "", p) && p != "")
         if (keep) print }' "$root/build/kept-out.txt" - |
  while read -r f; do mkdir -p "$target/src/$(dirname "$f")"; ln -s "$root/src/main/java/$f" "$target/src/$f"; done

packages=$( { grep -RhoE '[a-z][a-z0-9_]*(\.[a-z0-9_]+)+\.R(\.[a-z]|;|$)' "$target/src" || true
  cat "$libs/aar-packages.txt" 2>/dev/null || true; } |
  sed -E 's/\.R(\.[a-z]|;)?$//' | grep -vx 'com.zenvitec' | sort -u | paste -sd: -)
res=(-S "$root/src/main/res")
for d in "$libs"/aar-res/*/res; do [ -d "$d" ] && res+=(-S "$d"); done
[ -d "$root/src/main/assets" ] && res+=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  ${packages:+--extra-packages "$packages"} -F "$target/resources.ap_"
rm -rf "$target/test-aar/classes" && mkdir -p "$target/test-aar/classes"
for aar in "$target"/test-aar/*.aar; do
  [ -e "$aar" ] || continue
  unzip -p "$aar" classes.jar > "$target/test-aar/classes.jar" && unzip -q -o "$target/test-aar/classes.jar" -d "$target/test-aar/classes"
done
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zenvitec
PROPS
