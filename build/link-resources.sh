#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks every AAR that copy-dependencies put in $AARS/main
# (and $AARS/test), puts their classes on the class path, and links the app's res/ with every
# AAR's res/ through aapt 1, which writes R for the app and for each library.
set -euo pipefail
FRAMEWORK=$1 AARS=$2 RDIR=$3 APK=$4 CLASSES=$5 TEST_CLASSES=$6
ROOT=$(cd "$(dirname "$0")/.." && pwd)

unpack() { # $1: folder of .aar files, $2: where their classes go
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$AARS/x/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
unpack "$AARS/main" "$CLASSES"
unpack "$AARS/test" "$TEST_CLASSES"

args=() packages=()
for aar in "$AARS"/main/*.aar; do
  dir="$AARS/x/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ]; then args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

rm -rf "$RDIR" && mkdir -p "$RDIR"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$ROOT/src/main/res" "${args[@]}" -A "$ROOT/src/main/assets" \
  --extra-packages "$extra" -J "$RDIR" -F "$APK"
