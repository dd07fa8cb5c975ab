#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files: their classes go into target/classes (the test libraries'
# too, so that a clean of the test output keeps them), their resources are merged with src/main/res by Debian's aapt, which generates com.lanrilio.R
# and the libraries' R classes (target/generated-sources/r) and the resource package that Robolectric reads.
# Argument: the build directory (target by default).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/aars $T/classes $T/generated-sources/r
stamp=$T/aars/.unpacked
export NEW='lStar|fontVariationSettings|ttcIndex|clipToOutline|windowSplashScreen\w+'
if [ ! -f $stamp ] || [ tools/aars.sh -nt $stamp ] || [ -n "$(find $T/aar-files -newer $stamp -name '*.aar' | head -1)" ]; then
  rm -rf $T/aars/*
  for aar in $T/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    d=$T/aars/$name
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    out=$T/classes
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      # exit 1 and 11 are warnings (an empty jar, no file matched an exclusion)
      [ -f "$jar" ] && { unzip -qqo "$jar" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 'module-info.class' 2>/dev/null || { rc=$?; [ $rc = 1 ] || [ $rc = 11 ]; }; }
    done
    if [ -d "$d/res" ]; then
      # aapt (Android 10) against the API 29 framework: no -v30+ folders but the layouts (Glance needs its
      # layout-v31/v33 files), no aapt2 <id/> shorthand, no attributes that API 29 lacks
      find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' ! -name 'layout-*' -exec rm -rf {} +
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' {} +
      find "$d/res" -name '*.xml' -exec perl -0pi -e 's#<attr name="android:($ENV{NEW})"\s*/>\s*##g; s#<item name="android:($ENV{NEW})"[^>]*>.*?</item>\s*##gs; s# android:($ENV{NEW})="[^"]*"##g' {} +
    fi
  done
  touch $stamp
fi
res=(-S src/main/res)
pkgs=()
for d in $T/aars/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
