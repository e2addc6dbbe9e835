#!/usr/bin/env bash
# Unpacks every AAR in TARGET/aar: classes.jar into TARGET/classes (this module's output, which the
# app module has on its class path), res/ into TARGET/aar-res/NAME/res with the three changes aapt v1
# needs, and each library's package name into TARGET/aar-packages.txt (aapt writes an R for each).
set -euo pipefail
target=$1
rm -rf "$target/aar-res" && mkdir -p "$target/aar-res" "$target/classes"
# android: attrs that API 29's framework lacks become local attrs android_NAME in declare-styleable,
# which keeps the R.styleable field names that the library code reads.
known=$(aapt dump resources /usr/share/android-framework-res/framework-res.apk |
  sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | paste -sd'|' -)
: > "$target/aar-packages.txt"
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aar-res/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$target/aar-packages.txt"
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    { grep -rlE '<attr name="android:' "$dir/res" --include='*.xml' || true; } | xargs -r perl -pi -e \
      's#(<attr name="android:(\w+)"\s*/>)#my ($t, $n) = ($1, $2); ($n =~ /^(?:'"$known"')$/) ? $t : "<attr name=\"android_$n\" format=\"reference\"/>"#ge'
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  else
    rm -rf "$dir"
  fi
done
