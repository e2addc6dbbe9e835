#!/usr/bin/env bash
# Unpacks every AAR in TARGET/aar: classes.jar into TARGET/classes (this module's output, which the
# app module has on its class path), res/ into TARGET/aar-res/NAME/res with the changes aapt v1
# needs, and each library's package name into TARGET/aar-packages.txt (aapt writes an R for each).
set -euo pipefail
target=$1
rm -rf "$target/aar-res" && mkdir -p "$target/aar-res" "$target/classes"
# android: attrs that API 29's framework lacks become local attrs android_NAME in declare-styleable,
# which keeps the R.styleable field names that the library code reads.
known=$(aapt dump resources /usr/share/android-framework-res/framework-res.apk |
  sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | paste -sd'|' -)
# AARs (other than androidx's own) built against the old support library (android.support.*) get
# its classes renamed to their androidx places, in classes.jar (jarjar) and in layouts, as Android's
# jetifier does.
cat > "$target/jarjar-rules.txt" <<'EOF'
rule android.support.annotation.** androidx.annotation.@1
rule android.support.v4.content.res.** androidx.core.content.res.@1
rule android.support.v4.content.** androidx.core.content.@1
rule android.support.v4.graphics.drawable.** androidx.core.graphics.drawable.@1
rule android.support.v4.graphics.** androidx.core.graphics.@1
rule android.support.v4.view.animation.** androidx.core.view.animation.@1
rule android.support.v4.util.** androidx.collection.@1
rule android.support.v7.widget.RecyclerView** androidx.recyclerview.widget.RecyclerView@1
rule android.support.v7.widget.LinearLayoutManager** androidx.recyclerview.widget.LinearLayoutManager@1
rule android.support.v7.widget.GridLayoutManager** androidx.recyclerview.widget.GridLayoutManager@1
rule android.support.v7.widget.** androidx.appcompat.widget.@1
EOF
: > "$target/aar-packages.txt"
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aar-res/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  if [ -f "$dir/classes.jar" ] && ! unzip -l "$dir/classes.jar" 'androidx/*' > /dev/null 2>&1 &&
     unzip -p "$dir/classes.jar" | grep -a 'android/support/' > /dev/null; then
    java -cp "$target/jarjar/*" org.pantsbuild.jarjar.Main process "$target/jarjar-rules.txt" \
      "$dir/classes.jar" "$dir/classes-androidx.jar"
    mv "$dir/classes-androidx.jar" "$dir/classes.jar"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$target/aar-packages.txt"
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    { grep -rlE '<attr name="android:' "$dir/res" --include='*.xml' || true; } | xargs -r perl -pi -e \
      's#(<attr name="android:(\w+)"\s*/>)#my ($t, $n) = ($1, $2); ($n =~ /^(?:'"$known"')$/) ? $t : "<attr name=\"android_$n\" format=\"reference\"/>"#ge'
    # Resources for API 30 and up (material 1.9's dynamic colours, -v31) name framework
    # resources that API 29's framework-res lacks; the base resources stand for them.
    find "$dir/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
      -regex '.*-v([3-9][0-9]|[1-9][0-9]{2,})' -exec rm -rf {} +
    # aapt v1 has no <macro> resources (material 1.9): each @macro/NAME reference becomes the
    # macro's value, and the macros go.
    if grep -rqs '<macro ' "$dir/res"; then
      grep -rhos '<macro name="[^"]*">[^<]*</macro>' "$dir/res" |
        sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#\1 \2#' > "$dir/macros.txt"
      grep -rlsE '<macro |@macro/' "$dir/res" | xargs -r perl -i -e \
        'open(my $m, "<", shift) or die; my %v = map { chomp; split / /, $_, 2 } <$m>;
         while (<>) { next if /^\s*<macro /; s#\@macro/(\w+)#$v{$1}#ge; print }' "$dir/macros.txt"
    fi
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' \
      -e 's#android\.support\.v7\.widget\.RecyclerView#androidx.recyclerview.widget.RecyclerView#g' \
      -e 's#android\.support\.v7\.widget\.#androidx.appcompat.widget.#g' {} +
  else
    rm -rf "$dir"
  fi
done
