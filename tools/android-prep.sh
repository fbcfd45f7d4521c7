#!/usr/bin/env bash
# Android resource steps for a Maven build (no Android SDK, no Gradle).
#   unpack <basedir> <builddir> <app-package>
#       unzips every AAR listed in <builddir>/aars.txt (written by dependency:list) into
#       <builddir>/unpacked-libs/<shortgroup>_<artifact>_<version>/ -- the folder in which
#       android-maven-plugin's lifecycle participant put a placeholder classes.jar on the class path.
#   aapt <basedir> <builddir> <app-package>
#       runs Debian's aapt2 over the app's res/ and every AAR's res/: R.java for the app package and an R
#       for every library package that has an R.txt (into <builddir>/generated-sources/r), a resources APK
#       (<builddir>/resources.ap_) and Robolectric's com/android/tools/test_config.properties in
#       <builddir>/test-classes.
# Needs: bash, unzip, perl, aapt2 and framework-res.apk (apt-get install aapt android-framework-res).
# ANDROID_FRAMEWORK_RES may name another resource table to link against (e.g. an android-all jar).
set -euo pipefail

MODE=$1; BASE=$2; T=$3; PKG=$4
LIST=$T/aars.txt
UNP=$T/unpacked-libs
# the android.jar-like resource table to link against (API 29 from Debian by default)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

die() { echo "android-prep: $*" >&2; exit 1; }

# lines of dependency:list look like
#   g:a:aar:v:scope:/path/a-v.aar   or   g:a:aar:classifier:v:scope:/path/a-v-classifier.aar
aar_lines() { grep -E '^[[:space:]]+[^:[:space:]]+:[^:]+:aar:' "$LIST" | sed -e 's/^[[:space:]]*//' -e 's/ -- .*$//'; }

lib_dir() { # g a v -> unpacked folder (same naming as android-maven-plugin's UnpackedLibHelper)
  local sg; sg=$(echo "$1" | awk -F. '{s=""; for(i=1;i<=NF;i++) s=s substr($i,1,1); print s}')
  echo "$UNP/${sg}_$2_$3"
}

manifest_pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

do_unpack() {
  [ -f "$LIST" ] || die "$LIST missing (dependency:list must run first)"
  mkdir -p "$UNP"
  : > "$T/aar-dirs.txt"
  local line g a v path d
  local -a f
  while IFS= read -r line; do
    IFS=: read -r -a f <<< "$line"
    g=${f[0]}; a=${f[1]}
    if [ ${#f[@]} -ge 7 ]; then v=${f[4]}; path=${f[6]}; else v=${f[3]}; path=${f[5]}; fi
    d=$(lib_dir "$g" "$a" "$v")
    if [ ! -f "$d/.unpacked" ] || [ "$path" -nt "$d/.unpacked" ]; then
      mkdir -p "$d"
      unzip -q -o "$path" -d "$d"        # replaces the placeholder classes.jar (an AAR without one keeps it)
      touch "$d/.unpacked"
    fi
    echo "$d" >> "$T/aar-dirs.txt"
  done < <(aar_lines)
  echo "android-prep: unpacked $(wc -l < "$T/aar-dirs.txt") AARs into $UNP"
}

do_aapt() {
  command -v aapt2 >/dev/null || die "aapt2 not found: apt-get install aapt android-framework-res"
  [ -f "$FRAMEWORK" ] || die "$FRAMEWORK missing: apt-get install android-framework-res"
  [ -f "$T/aar-dirs.txt" ] || die "run the unpack step first"
  local flat=$T/aapt2-flat gen=$T/generated-sources/r assets=$T/merged-assets
  rm -rf "$flat" "$gen" "$assets" "$T/aapt2-res"; mkdir -p "$flat" "$gen" "$assets"

  local manifest=$T/AndroidManifest.xml           # written by android:manifest-merger
  [ -f "$manifest" ] || manifest=$BASE/src/main/AndroidManifest.xml

  # compile each res/ folder; overlays (-R) are applied in order and later ones win:
  # the libraries in reverse resolution order, then the app's own res/ last
  local -a overlays=() extra=()
  local i=0 d p
  while IFS= read -r d; do
    i=$((i+1))
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      local res=$d/res
      if grep -rqs '<macro ' "$res" --include='*.xml'; then  # <macro> (material >= 1.9) is unknown to aapt2 10
        res=$T/aapt2-res/$(basename "$d"); rm -rf "$res"; mkdir -p "$(dirname "$res")"; cp -r "$d/res" "$res"
        perl "$(dirname "$0")/inline-macros.pl" "$res"
      fi
      aapt2 compile --dir "$res" -o "$flat/lib$i.zip"
      overlays=(-R "$flat/lib$i.zip" "${overlays[@]}")
    fi
    if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$assets/"; fi
    if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
      p=$(manifest_pkg "$d/AndroidManifest.xml"); [ "$p" != "$PKG" ] && extra+=("$p")
    fi
  done < "$T/aar-dirs.txt"
  if [ -d "$BASE/src/main/res" ]; then
    aapt2 compile --dir "$BASE/src/main/res" -o "$flat/app.zip"
    overlays+=(-R "$flat/app.zip")
  fi
  if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets/." "$assets/"; fi

  rm -f "$T/resources.ap_"
  aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest "$manifest" --auto-add-overlay \
      "${overlays[@]}" -A "$assets" --java "$gen" \
      --output-text-symbols "$T/R.txt" 2>&1 | { grep -v "Unknown chunk type" || true; }
  [ -f "$T/resources.ap_" ] || die "aapt2 link failed"
  # Library R classes (androidx.appcompat.R, com.google.android.material.R, ...): empty subclasses of the
  # app's R inner classes. The JVM resolves getstatic androidx/appcompat/R$attr.x through the superclass,
  # so every library sees the app's final ids, as with --extra-packages, but without 40 copies of a 2 MB R.java.
  local appr=$gen/${PKG//.//}/R.java
  sed -i -E 's/public static final class ([A-Za-z_]+) \{/public static class \1 {/' "$appr"
  local types t; types=$(sed -n -E 's/^ *public static class ([A-Za-z_]+) \{.*/\1/p' "$appr")
  for p in $(printf '%s\n' "${extra[@]}" | sort -u); do
    mkdir -p "$gen/${p//.//}"
    {
      echo "package $p;"
      echo "public final class R {"
      for t in $types; do echo "  public static final class $t extends $PKG.R.$t {}"; done
      echo "}"
    } > "$gen/${p//.//}/R.java"
  done
  echo "android-prep: $(find "$gen" -name R.java | wc -l) R.java files, resources APK $T/resources.ap_"

  # Robolectric reads com/android/tools/test_config.properties from the test class path
  local tc=$T/test-classes/com/android/tools
  mkdir -p "$tc"
  {
    echo "android_merged_manifest=$manifest"
    echo "android_merged_assets=$assets"
    echo "android_resource_apk=$T/resources.ap_"
    echo "android_custom_package=$PKG"
  } > "$tc/test_config.properties"
}

case "$MODE" in
  unpack) do_unpack ;;
  aapt)   do_aapt ;;
  *) die "unknown mode $MODE" ;;
esac
