#!/usr/bin/env bash
# Does what the Android Gradle plugin would: unpacks the AARs that Maven copied to target/aars, puts
# their classes on the class path (target/classes), links all resources with aapt 1 into
# target/resources.ap_ with the R classes, and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
gen=$t/generated-sources/r
rm -rf "$t/aar" "$gen"
mkdir -p "$t/aar" "$gen" "$t/classes" "$t/test-classes/com/android/tools"

res=(-S src/main/res)
pkgs=com.seldelix.new_movies_179
for a in "$t"/aars/*.aar; do
  name=$(basename "$a" .aar)
  d=$t/aar/$name
  unzip -q -o "$a" -d "$d"
  case "$name" in
    jiaozivideoplayer-*)
      # JZ still refers to android.support classes: jetify them first.
      [ -s "$t/jetifier.cp" ] || mvn -q -B -f build/jetifier-pom.xml dependency:build-classpath -Dmdep.outputFile="$t/jetifier.cp"
      java -cp "$(cat "$t/jetifier.cp")" build/Jetify.java "$d/classes.jar" "$d/classes-jetified.jar"
      mv "$d/classes-jetified.jar" "$d/classes.jar" ;;
  esac
  dest=$t/classes
  case "$name" in monitor-*|espresso-*) dest=$t/test-classes ;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$dest" && unzip -q -o "$j")
  done
  if [ -d "$d/res" ]; then
    # aapt 1 reads what aapt 2 wrote only after these rewrites.
    find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e '
      s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr format="[^"]*" name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
      s{(<declare-styleable\b.*?</declare-styleable>)}{my %seen; (my $b = $1) =~ s/^(\s*<attr name="([^"]+)"\s*\/>[ \t]*\n)/$seen{$2}++ ? "" : $1/gme; $b}gse;
    ' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res+=(-S "$d/res")
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done

aapt package -f -m -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$t/resources.ap_" --extra-packages "$pkgs"

# The picture library's string ids live in src/main/java/com/luck/picture/lib/R$string.java.
perl -0pi -e 's/\n    public static final class string \{.*?\n    \}//s' "$gen/com/luck/picture/lib/R.java"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.whyt.xfysbfq
PROPS
