#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after
# maven-dependency-plugin:copy put every AAR into target/aar/ as <groupId>.<artifactId>.aar.
#  1. explodes each AAR into target/aar-exploded/<name>/
#  2. unpacks every classes.jar (+ libs/*.jar) into target/classes, which Maven puts first on the
#     compile and test class paths (a system-scope jar under target/ fails: Maven 3 resolves the
#     whole build plan's dependencies before its first mojo runs, when target/ is still empty)
#  3. runs Debian's aapt (aapt 1, -I API 29 framework-res.apk) to write
#       target/generated-sources/aapt/<app package>/R.java
#       target/aapt/R.txt                         (final ids)
#       target/aapt/resources.ap_                 (binary resources + manifest + assets, for Robolectric)
#  4. writes target/generated-sources/aapt/<lib package>/R.java for every AAR with a non-empty R.txt
#     (library code reads <its package>.R.* fields at run time; AARs ship no R classes)
# -S order = precedence (aapt 1: first match wins): the app's res/, then the AARs alphabetically
# (no two AARs of this set define the same resource; list a library first if yours do).
# Usage: android-prep.sh <basedir> <builddir> <app-package> [<java.home>]   (ANDROID_PREP_VERBOSE=1 traces)
set -euo pipefail
BASE=${1:?basedir}; BUILD=${2:?build dir}; PKG=${3:?app package}; JHOME=${4:-}
JAR=jar; [ -n "$JHOME" ] && [ -x "$JHOME/bin/jar" ] && JAR="$JHOME/bin/jar"
# unzip <zip> <dir>: Debian's unzip if present (fast), else the JDK's jar tool (one JVM per archive)
if command -v unzip >/dev/null; then unzip_to() { unzip -qo "$1" -d "$2"; }
else unzip_to() { (cd "$2" && "$JAR" xf "$1"); }; fi
VERBOSE=${ANDROID_PREP_VERBOSE:-}
FW=/usr/share/android-framework-res/framework-res.apk
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "android-prep: $FW not found: apt-get install android-framework-res" >&2; exit 1; }

AARS="$BUILD/aar"; EXP="$BUILD/aar-exploded"; GEN="$BUILD/generated-sources/aapt"; OUT="$BUILD/aapt"
CLASSES="$BUILD/classes"
rm -rf "$EXP" "$GEN" "$OUT"; mkdir -p "$EXP" "$GEN" "$OUT" "$CLASSES"

# Staging: the build compiles src/main/java less the files that tools/staging.txt names
STAGED="$BUILD/staged-src"; rm -rf "$STAGED"; cp -r "$BASE/src/main/java" "$STAGED"
grep -v '^\(#\|$\)' "$BASE/tools/staging.txt" | while read -r f; do rm -f "$STAGED/$f"; done

res_args=(); libs=()
shopt -s nullglob
for aar in "$AARS"/*.aar; do
  name=$(basename "$aar" .aar); d="$EXP/$name"
  mkdir -p "$d"; unzip_to "$aar" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip_to "$j" "$CLASSES"
  done
  # libraries that ship resources get their own R class (their code reads <package>.R at run time)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AGP (aapt2) writes a few things that aapt 1 rejects; rewrite them in the exploded copy:
    #  <id name="x"/>                         -> <item type="id" name="x"/>
    #  <attr format="float" name="android:alpha"/> in a declare-styleable -> no format (aapt 1: "already defined")
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g'
    #  "@id/x" used before the "@+id/x" that declares it (aapt 2 does two passes, aapt 1 one) -> "@+id/x"
    find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && libs+=("$p=$d/R.txt")
  fi
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"

assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
[ -n "$VERBOSE" ] && set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  -I "$FW" \
  -J "$GEN" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
set +x

# One R class per library package, holding only the symbols of that library's R.txt, with the
# final ids from the app's R.txt (what AGP does; aapt --extra-packages would copy the whole table
# into every package: ~37k lines x 27 packages, +15 s of javac).
for lib in "${libs[@]}"; do
  p=${lib%%=*}; rtxt=${lib#*=}
  dir="$GEN/$(echo "$p" | tr . /)"; mkdir -p "$dir"
  awk -v pkg="$p" -v verbose="$VERBOSE" '
    NR == FNR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; next }
    {
      key = $2 " " $3
      if (!(key in val)) { missing++; next }   # symbols of an older dependency version, unused
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static " $1 " " $3 " = " val[key] ";\n"
    }
    END {
      print "/* generated by tools/android-prep.sh from R.txt */"
      print "package " pkg ";"
      print "public final class R {"
      for (i = 1; i <= n; i++) { print "  public static final class " order[i] " {"; printf "%s", body[order[i]]; print "  }" }
      print "}"
      if (missing && verbose) print "android-prep: " pkg ": " missing " R.txt symbols not in the final table, skipped" > "/dev/stderr"
    }' "$OUT/R.txt" "$rtxt" > "$dir/R.java"
done
