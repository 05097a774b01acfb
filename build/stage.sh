#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, from the project root.
# 1. Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes reach
#    target/classes (test-only AARs: target/test-classes), their res/ a copy that aapt 10 reads.
# 2. Stages the sources that are in the build: src/main/java without the files named in
#    build/left-out.txt, and the stand-ins in stubs/java.
# 3. Runs aapt once for the app and all AARs: R classes into the staged sources, the resource apk,
#    and the keys Robolectric reads from com/android/tools/test_config.properties.
set -euo pipefail
root=$(pwd)
t=$root/target
R_PACKAGE=com.audiencemedia.app2189
R_EXTRA=com.calnovo.sdk:com.calnovo.common:com.facebook:com.calnovo.firebase_notifications
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. AARs
unpack() { # $1 aar, $2 classes dir
  local name; name=$(basename "$1" .aar)
  local dir=$t/aar/$name
  [ -f "$dir/.done" ] && return 0
  rm -rf "$dir"; mkdir -p "$dir" "$2"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  if [ -d "$dir/res" ]; then
    # Forms that aapt 10 rejects, rewritten in the unpacked copy only.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/(<attr name="android:[A-Za-z_]+")[[:space:]]+format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*"[[:space:]]+(name="android:)/<attr \1/g' \
      -e 's/<id name="([^"]+)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
  fi
  touch "$dir/.done"
}
for aar in "$t"/aars/main/*.aar; do [ -e "$aar" ] && unpack "$aar" "$t/classes"; done
for aar in "$t"/aars/all/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$t/aars/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

# 2. Sources
staged=$t/staged-src
rm -rf "$staged"; mkdir -p "$staged"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$t/all-sources.txt"
grep -v '^#' build/left-out.txt | sed '/^$/d' | sed 's|^src/main/java/||' | sort > "$t/left-out-sorted.txt" || true
comm -23 "$t/all-sources.txt" "$t/left-out-sorted.txt" > "$t/in-build.txt"
tar -C src/main/java -cf - -T "$t/in-build.txt" | tar -C "$staged" -xf -
[ -d stubs/java ] && cp -r stubs/java/. "$staged/"

# 3. Resources
res_args=(-S src/main/res)
packages=()
for dir in "$t"/aar/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  # Only AARs on the main class path get an R.
  [ -e "$t/aars/main/$(basename "$dir").aar" ] || continue
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && packages+=("$p")
  fi
done
extra=$(printf '%s\n' "${R_EXTRA//:/$'\n'}" "${packages[@]}" | sort -u | grep -v "^$R_PACKAGE\$" | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$FRAMEWORK" --custom-package "$R_PACKAGE" --extra-packages "$extra" \
  -J "$staged" -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$R_PACKAGE
EOF
