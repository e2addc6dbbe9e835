#!/usr/bin/env bash
# Unpacks every AAR in TARGET/aar: classes.jar into TARGET/classes (this module's output, which the
# app module has on its class path), res/ into TARGET/aar-res/NAME/res with the three changes aapt v1
# needs, and each library's package name into TARGET/aar-packages.txt (aapt writes an R for each).
set -euo pipefail
target=$1
rm -rf "$target/aar-res" && mkdir -p "$target/aar-res" "$target/classes"
: > "$target/aar-packages.txt"
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aar-res/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes"
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$target/aar-packages.txt"
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  else
    rm -rf "$dir"
  fi
done
