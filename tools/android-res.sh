#!/bin/bash
# tools/android-res.sh: Android build step for Maven (run by exec-maven-plugin in generate-sources, see pom.xml),
# in the module's folder (videodownload/ or aichat/), which holds src/main and target/.
# Args: [extra R packages, ':'-separated: more packages whose code imports <pkg>.R]
# In:  target/android/aars-main.txt, aars-all.txt  (AAR paths, ':'-separated, written by
#      maven-dependency-plugin:build-classpath just before), src/main/AndroidManifest.xml,
#      src/main/res, src/main/assets (optional).
# Out: target/classes        <- classes.jar (+ libs/*.jar) of every compile/runtime AAR, and
#                               the compiled R classes (app package + each AAR's package)
#      target/test-classes   <- classes of test-only AARs (androidx.test:monitor, ...),
#                               com/android/tools/test_config.properties for Robolectric
#      target/android/app.ap_ <- resources.arsc + compiled res + manifest + assets (aapt)
set -euo pipefail
TOOLS=$(cd "$(dirname "$0")" && pwd)
A=target/android
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
EXTRA_R=${1:-}
command -v aapt >/dev/null && [ -f "$FW" ] || {
  echo "android-res.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

# Skip when nothing changed since the last successful run.
INPUTS=(pom.xml ../pom.xml "$TOOLS" $MANIFEST); for p in src/main/res src/main/assets; do [ -e $p ] && INPUTS+=($p); done
if [ -f $A/done ] && [ -f target/classes/.aars ] && [ -f target/test-classes/com/android/tools/test_config.properties ] &&
   [ -z "$(find "${INPUTS[@]}" -newer $A/done -print -quit)" ]; then
  echo "android-res.sh: up to date"; exit 0
fi
# Full run: start the class dirs afresh, so that no class compiled against old R ids survives.
rm -rf $A/aar $A/res $A/gen $A/done target/classes target/test-classes target/maven-status
mkdir -p $A/aar $A/res $A/gen target/classes target/test-classes

split() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
mapfile -t MAIN < <(split $A/aars-main.txt)
mapfile -t ALL < <(split $A/aars-all.txt)

# 1. Unpack each AAR into target/android/aar/<artifact>-<version>; its classes go to the class path.
unpack() {  # $1=aar $2=classes dir
  local d=$A/aar/$(basename "$1" .aar)
  [ -e "$d" ] && { echo "android-res.sh: two AARs named $(basename "$1")" >&2; exit 1; }
  mkdir -p "$d" && unzip -q -o "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done
  return 0
}
for f in "${MAIN[@]}"; do unpack "$f" target/classes; done
for f in "${ALL[@]}"; do [[ " ${MAIN[*]} " == *" $f "* ]] || unpack "$f" target/test-classes; done
printf '%s\n' "${MAIN[@]}" > target/classes/.aars

# 2. Copy each AAR's res/ and make it acceptable to aapt 10 (links against API 29 framework-res):
#    - drop -v30+ qualifier dirs (they use API 30+ framework attrs/colors aapt can't resolve);
#    - expand <macro> (aapt2-only) into its uses; <id name=x/> -> <item type="id" name=x/>;
#    - no format= on android: attrs inside declare-styleable; "@id/x" -> "@+id/x" in XML files;
#    - android: attrs unknown to API 29 (android:lStar) in styleables -> local attr android_X,
#      so R.styleable.Foo_android_X still exists for library code;
#    - <dimen>30%</dimen> (fraction) -> <item type="dimen" format="fraction">.
aapt dump resources $FW | sed -n 's#.*spec resource 0x0101[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' > $A/fw-attrs.txt
RES=()
for f in "${MAIN[@]}"; do
  d=$A/aar/$(basename "$f" .aar)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" $A/res/$(basename "$d"); RES+=(-S $A/res/$(basename "$d"))
done
find $A/res -mindepth 2 -maxdepth 2 -type d -regextype egrep -regex '.*-v([3-9][0-9]|[1-9][0-9][0-9])' -exec rm -rf {} +
find $A/res -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0777 -ne \
  'print "$1\t$2\n" while /<macro name="([^"]+)">(.*?)<\/macro>/gs' > $A/macros.tsv
find $A/res -name '*.xml' -print0 | xargs -0 -r perl -0777 -i -pe '
  BEGIN { local $/ = "\n";
    open M, "<", "'$A'/macros.tsv"; while (<M>) { chomp; my ($k, $v) = split /\t/, $_, 2; $mac{$k} = $v }
    open K, "<", "'$A'/fw-attrs.txt"; while (<K>) { chomp; $fw{$_} = 1 } }
  s/\s*<macro name="[^"]+">.*?<\/macro>//gs;
  for my $i (1..5) { s/\@macro\/([\w.]+)/$mac{$1}/g }
  s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
  s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g;
  s/<attr name="android:(\w+)"\s*\/>/$fw{$1} ? $& : "<attr name=\"android_$1\"\/>"/ge;
  s/<dimen name="([^"]+)">\s*(-?[\d.]+%p?)\s*<\/dimen>/<item type="dimen" name="$1" format="fraction">$2<\/item>/g;
  s/"\@id\//"\@+id\//g if $ARGV !~ m{/values[^/]*/};'
mkdir -p $A/res/zz-compat/values
{ echo '<resources>'
  grep -rhoE '<attr name="android_\w+"' $A/res | sort -u |
    sed -E 's#<attr name="(\w+)"#  <attr name="\1" format="reference|string|integer|float|boolean|color|dimension|fraction"/>#'
  echo '</resources>'; } > $A/res/zz-compat/values/compat.xml
RES+=(-S $A/res/zz-compat)

# 3. One aapt run: app res first (wins over libraries), then libraries in Maven's order.
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
APPRES=(); [ -d src/main/res ] && APPRES=(-S src/main/res)
EXTRA=(); [ -n "$EXTRA_R" ] && EXTRA=(--extra-packages "$EXTRA_R")
aapt package -f -m --auto-add-overlay -0 arsc "${EXTRA[@]}" \
  -M $MANIFEST "${APPRES[@]}" "${RES[@]}" "${ASSETS[@]}" \
  -I $FW -J $A/gen --output-text-symbols $A -F $A/app.ap_

# 4. R class for each AAR package: the AAR's own R.txt names, with the app's final ids (as AGP does);
#    a name the merged table lacks (a -v31-only color, a resource of an older dependency version)
#    gets id 0 / an empty array, so library code fails only if it really uses it.
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $MANIFEST | head -1)
declare -A RTXT   # package -> R.txt files of the AARs with that package
for d in $A/aar/*; do
  [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && RTXT[$pkg]+=" $d/R.txt"
done
for pkg in "${!RTXT[@]}"; do
  out=$A/gen/${pkg//.//}/R.java; mkdir -p "$(dirname "$out")"
  perl -e '
    my ($pkg, $app, @libs) = @ARGV; my (%val, %fields);
    open A, "<", $app or die; while (<A>) { chomp; my ($t, $type, $name, $v) = split / /, $_, 4; $val{"$type $name"} = [$t, $v] }
    @ARGV = @libs; while (<>) { chomp; my (undef, $type, $name) = split / /; next if $fields{$type}{$name};
      my $e = $val{"$type $name"}; unless ($e) { $miss++; $e = [$type eq "styleable" && $_ =~ /^int\[\]/ ? ("int[]", "{}") : ("int", "0")] }
      $fields{$type}{$name} = $e }
    print STDERR "android-res.sh: $pkg: $miss names from R.txt not in the resource table, set to 0\n" if $miss;
    print "package $pkg;\n\npublic final class R {\n";
    for my $type (sort keys %fields) { print "  public static final class $type {\n";
      for my $n (sort keys %{$fields{$type}}) { my ($t, $v) = @{$fields{$type}{$n}};
        print "    public static final $t $n = $v;\n" }
      print "  }\n" }
    print "}\n";' "$pkg" $A/R.txt ${RTXT[$pkg]} > "$out"
done
find $A/gen -name R.java > $A/r-sources.txt
javac -nowarn -encoding UTF-8 -d target/classes @$A/r-sources.txt

# 5. Tell Robolectric where the manifest and the resource apk are.
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$A/app.ap_
EOF
touch $A/done
echo "android-res.sh: ${#MAIN[@]} AARs, $(grep -c '' $A/R.txt) resource symbols, $(wc -l < $A/r-sources.txt) R classes"
