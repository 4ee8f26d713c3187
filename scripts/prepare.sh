#!/usr/bin/env bash
# The Android part of the build, run by Maven (exec plugin) in generate-sources:
# - unpacks each library AAR of target/aar onto the class path (target/classes) and
#   the test ones of target/aar-test onto target/test-classes;
# - links src/main/res with the libraries' res through Debian's aapt, which writes
#   R.java for the app and for every library package, and target/resources.ap_;
# - copies the sources of src/main/java that are in the build (all but the paths
#   given as arguments) into target/app-src, which both compilers read.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes"

unpack() { # aar file, class folder
  local aar=$1 dir=${1%.aar}
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/(<attr) format="[^"]*" (name="android:[^"]*")/\1 \2/g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}

res_args=(-S "$root/src/main/res")
packages=()
for aar in "$t"/aar/*.aar; do
  unpack "$aar" "$t/classes"
  dir=${aar%.aar}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$t"/aar-test/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$t/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  "${assets[@]}" --extra-packages "$extra" -I "$framework" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

rm -rf "$t/app-src" && cp -r "$root/src/main/java" "$t/app-src"
for f in $*; do rm -f "$t/app-src/$f"; done
