#!/usr/bin/env bash
# Android build step for a plain-Maven build (run by exec-maven-plugin in generate-sources).
#   android-prep.sh <basedir> <build dir> <extra R packages, colon separated> [versionCode] [versionName] [excluded files]
# Input: target/aar/main.list and target/aar/test.list, written by dependency:build-classpath
# (all AAR files Maven resolved; main = compile+runtime scope, test = test scope).
# 1. unzips each AAR to target/aar/<name>-<hash>/ and extracts its classes.jar (+ libs/*.jar)
#    into target/classes (test-only AARs into target/test-classes): javac, kotlinc and surefire
#    all have those folders on their class path;
# 2. runs aapt on the app's manifest + res + assets and every main AAR's res/assets, with
#    --auto-add-overlay, writing target/generated-sources/r (R.java for the manifest package, the
#    extra packages and every AAR package that has an R.txt) and target/resources.ap_ (the
#    binary resource APK Robolectric loads, see src/test/resources/com/android/tools/test_config.properties;
#    Robolectric's PackageInfo.versionCode/versionName come from this APK, as Gradle would inject them);
# 3. stages the sources that are compiled: src/main/java and stubs/ into target/staged-java, less the
#    bring-up list of pom.xml (files not yet in the build), so that javac and kotlinc see a closed set.
set -euo pipefail
base=$1; target=$2; extra=${3:-}; version_code=${4:-1}; version_name=${5:-1.0}; excluded=${6:-}
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$aapt" >/dev/null || { echo "android-prep: '$aapt' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "android-prep: $framework not found: apt-get install android-framework-res" >&2; exit 1; }

gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes" "$target/aar"

res_args=(-S "$base/src/main/res")
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
pkgs=$extra
declare -A seen=()
count=0

unpack_list() { # <list file> <classes dir> <main|test>
  local list=$1 dest=$2 kind=$3 aar dir pkg jar
  [ -s "$list" ] || return 0
  while read -r aar || [ -n "$aar" ]; do   # the list has no final newline
    [ -n "$aar" ] || continue
    if [ "$kind" = test ] && [ -n "${seen[$aar]:-}" ]; then continue; fi   # already a main AAR
    seen[$aar]=1
    dir=$target/aar/$(basename "$aar" .aar)-$(printf '%s' "$aar" | md5sum | cut -c1-8)
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      # aapt (v1) does not know aapt2's <id name=".."/> shorthand used in AARs' values.xml
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
      fi
      touch "$dir/.unpacked"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
    done
    count=$((count + 1))
    [ "$kind" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then asset_args+=(-A "$dir/assets"); fi
    if [ -s "$dir/R.txt" ]; then
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      if [ -n "$pkg" ]; then pkgs=${pkgs:+$pkgs:}$pkg; fi
    fi
  done < <(tr ':' '\n' < "$list")
}
unpack_list "$target/aar/main.list" "$target/classes" main
# ARouter 1.5.2 still names the support library: jetify its classes as the Android build does
if [ -d "$target/classes/com/alibaba/android/arouter" ]; then python3 "$base/build-support/jetify.py" "$target/classes/com/alibaba/android/arouter"; fi
unpack_list "$target/aar/test.list" "$target/test-classes" test

rm -rf "$gen"; mkdir -p "$gen"
"$aapt" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  -J "$gen" ${pkgs:+--extra-packages "$pkgs"} \
  --version-code "$version_code" --version-name "$version_name" \
  -F "$target/resources.ap_"
echo "android-prep: $count AARs unpacked, $(( ${#res_args[@]} / 2 )) res folders; R packages: ${pkgs:-none}"

staged=$target/staged-java
rm -rf "$staged"; mkdir -p "$staged"
cp -pr "$base/src/main/java/." "$staged/"
[ -d "$base/stubs" ] && cp -pr "$base/stubs/." "$staged/"
left=0
set -f   # the list holds paths, not patterns
for f in $excluded; do
  # Maven's interpolation reads "$$" as an escaped "$": route-table names such as ARouter$$Root$$app arrive halved
  for g in "$f" "${f//\$/\$\$}"; do
    if [ -e "$staged/$g" ]; then rm -rf "${staged:?}/$g"; left=$((left + 1)); break; fi
  done
done
set +f
echo "android-prep: sources staged; $left bring-up entries left out"
