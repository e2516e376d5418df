#!/usr/bin/env bash
# Android side of the build: the source views (src/main/java and src/test/java less exclude-sources.txt), the AARs'
# classes and resources, R and the resource package made by Debian's aapt, and Robolectric's config.
# Usage: android-prepare.sh BASEDIR TARGET PACKAGE
set -euo pipefail
base=$1; target=$2; pkg=$3
FW=/usr/share/android-framework-res/framework-res.apk
aar=$target/aar; x=$aar/x
command -v aapt >/dev/null || { echo "aapt missing: run scripts/install-build-deps.sh" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: run scripts/install-build-deps.sh" >&2; exit 1; }
mkdir -p "$x" "$target/classes" "$target/test-classes"

# 1. source views: src/main/java and src/test/java less the globs of exclude-sources.txt
#    (a glob that starts with "test:" applies to the tests)
view=$target/src-view; tview=$target/test-src-view
rm -rf "$view" "$tview"; mkdir -p "$view" "$tview"
cp -as "$base/src/main/java/." "$view/"
[ -d "$base/src/test/java" ] && cp -as "$base/src/test/java/." "$tview/"
if [ -f "$base/exclude-sources.txt" ]; then
  while read -r pat _; do
    case "$pat" in ''|'#'*) continue;; test:*) v=$tview; pat=${pat#test:};; *) v=$view;; esac
    find "$v" -depth -path "$v/$pat" \( -type l -o -type d \) -exec rm -rf {} +
  done < "$base/exclude-sources.txt"
fi

# 2. AARs: extract once; classes to target/classes (main) or target/test-classes (test only)
fix_res() { [ -d "$1" ] || return 0   # aapt2-only syntax -> aapt1 syntax, same meaning
  find "$1" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -pi -e '
    s#<id\s+name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
    s#<attr\s+format="[^"]*"\s+name="(android:[^"]*)"#<attr name="$1"#g;
    s#<dimen\s+name="([^"]*)">\s*([0-9.]+%p?)\s*</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g'
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's#"\@id/#"\@+id/#g'; }
for f in "$aar"/all/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar); d=$x/$n
  if [ -f "$aar/main/$n.aar" ]; then out=$target/classes; else out=$target/test-classes; fi
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ] || [ ! -f "$out/.aar-$n" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"; fix_res "$d/res"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    done
    touch "$d/.done" "$out/.aar-$n"
  fi
done

# 3. aapt: app res first (first -S wins), then the main AARs' res unless listed in aar-res-skip.txt
S=(-S "$base/src/main/res"); P=(); skip=()
if [ -f "$base/aar-res-skip.txt" ]; then
  while read -r pat _; do case "$pat" in ''|'#'*);; *) skip+=("$pat");; esac; done < "$base/aar-res-skip.txt"
fi
for f in "$aar"/main/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar); d=$x/$n; use=1
  for pat in "${skip[@]}"; do [[ $n == $pat ]] && use=0; done
  [ -d "$d/res" ] && [ $use = 1 ] && S+=(-S "$d/res")
  p=$(perl -0ne 'print $1 if /<manifest[^>]*?package="([^"]+)"/s' "$d/AndroidManifest.xml")
  [ -n "$p" ] && [ "$p" != "$pkg" ] && P+=("$p")
done
P+=(com.norrinix.loader)   # the ad layer names its resources by com.norrinix.loader.R
extra=$(IFS=:; echo "${P[*]}"); A=(); [ -d "$base/src/main/assets" ] && A=(-A "$base/src/main/assets")
gen=$target/generated-sources/r; tmp=$target/aapt-gen; rm -rf "$tmp"; mkdir -p "$tmp" "$gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${S[@]}" "${A[@]}" \
  -I "$FW" -J "$tmp" ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"
# copy only changed R.java (else javac recompiles everything every build); delete vanished ones
(cd "$tmp" && find . -name '*.java') | while read -r r; do
  cmp -s "$tmp/$r" "$gen/$r" || { mkdir -p "$(dirname "$gen/$r")"; cp "$tmp/$r" "$gen/$r"; }; done
(cd "$gen" && find . -name '*.java') | while read -r r; do [ -f "$tmp/$r" ] || rm -f "$gen/$r"; done

# 4. Robolectric binary resources
mkdir -p "$target/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$base/src/main/AndroidManifest.xml" "$target/resources.ap_" "$pkg" > "$target/test-classes/com/android/tools/test_config.properties"
