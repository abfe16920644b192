#!/usr/bin/env bash
# Turns the AARs listed by maven-dependency-plugin:build-classpath (target/aars.txt)
# into something javac, kotlinc and Robolectric can use:
#   0. each AAR is unzipped into target/aar/NNN-name/ (NNN keeps Maven's order);
#   1. every AAR's classes.jar (and libs/*.jar) is extracted into target/classes,
#      which is on both the compile and the test class path;
#   2. app res + every AAR's res are linked by aapt2 into ONE resource table against
#      Debian's framework-res.apk, giving target/android/resources.ap_ (binary
#      resources for Robolectric) and R.java for the app and for every library
#      package (--extra-packages), all with the same ids;
#   3. Robolectric's com/android/tools/test_config.properties is written onto the
#      test class path, pointing at the manifest and the compiled .ap_.
# Usage: android-res.sh BASEDIR BUILD_DIR CLASSES_DIR TEST_CLASSES_DIR
set -euo pipefail
exec < /dev/null   # nothing below may wait on Maven's stdin

basedir=$1 target=$2 classes=$3 test_classes=$4
aar_list=$target/aars.txt               # written by dependency:build-classpath
aars=$target/aar                        # one dir per AAR
gen=$target/generated-sources/aapt      # R.java files (added as a source root)
out=$target/android                     # resources.ap_ and intermediates
manifest=$basedir/src/main/AndroidManifest.xml
app_res=$basedir/src/main/res
app_assets=$basedir/src/main/assets
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt2 >/dev/null || { echo "aapt2 missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

extract() { # zip-file dest-dir
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}
manifest_package() { # AndroidManifest.xml -> its package attribute
  tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'
}

rm -rf "$gen" "$out" "$aars"
mkdir -p "$classes" "$gen" "$out/flat" "$aars" "$test_classes/com/android/tools"

# 0. unzip the AARs, in Maven's resolution order
n=0
if [ -s "$aar_list" ]; then
  IFS=: read -r -a aar_files < "$aar_list" || true   # file has no trailing newline
  for f in "${aar_files[@]}"; do
    n=$((n + 1))
    d=$(printf '%s/%03d-%s' "$aars" "$n" "$(basename "$f" .aar)")
    mkdir -p "$d"
    extract "$f" "$d"
  done
fi

# 1. classes; collect res dirs (Maven order = highest priority first) and packages
lib_res=()
packages=()
shopt -s nullglob
for dir in "$aars"/*/; do
  dir=${dir%/}
  [ -f "$dir/classes.jar" ] && extract "$dir/classes.jar" "$classes"
  for lib in "$dir"/libs/*.jar; do extract "$lib" "$classes"; done
  [ -d "$dir/res" ] && lib_res+=("$dir/res")
  # an R class for the library's package, unless its R.txt says it has no R symbols
  if [ -f "$dir/AndroidManifest.xml" ] && ! { [ -f "$dir/R.txt" ] && [ ! -s "$dir/R.txt" ]; }; then
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra_args=()
[ ${#packages[@]} -gt 0 ] && extra_args=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
asset_args=()
[ -d "$app_assets" ] && asset_args=(-A "$app_assets")

# 2. resources: each res dir compiled to a zip of .flat files, then linked; with -R the
# LAST conflicting definition wins, so: libraries lowest priority first, app last.
aapt2 compile --dir "$app_res" -o "$out/flat/app.zip"
overlay_args=()
for ((i = ${#lib_res[@]} - 1; i >= 0; i--)); do
  flat=$out/flat/$(basename "$(dirname "${lib_res[$i]}")").zip
  aapt2 compile --dir "${lib_res[$i]}" -o "$flat"
  overlay_args+=(-R "$flat")
done
aapt2 link -o "$out/resources.ap_" -I "$framework" --manifest "$manifest" \
  --auto-add-overlay "${overlay_args[@]}" -R "$out/flat/app.zip" "${asset_args[@]}" \
  --java "$gen" "${extra_args[@]}"

# 3. Robolectric's build-system API file (as AGP writes it for unit tests)
cat > "$test_classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_resources=$app_res
android_merged_assets=$app_assets
android_resource_apk=$out/resources.ap_
android_custom_package=$(manifest_package "$manifest")
PROPS
