#!/usr/bin/env bash
# Compiles the app: its Kotlin first, with the Java beside it read as sources, by the embeddable Kotlin compiler (the
# kotlin-android-extensions plugin, which gives the kotlinx.android.synthetic views by the ids of src/main/res/layout,
# is built for that compiler, not for the one kotlin-maven-plugin runs), then its Java by javac.
# build/sources.txt lists the source folders and files that are built.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target out=${OUT:-target/classes} plugin=org.jetbrains.kotlin.android
sources=($(cat build/sources.txt) $t/generated-sources/r)
stamp=$out/.compiled
# nothing to do when no source changed since the last compile into the same place
[ -f $stamp ] && [ -z "$(find "${sources[@]}" build/sources.txt -newer $stamp -print -quit)" ] && exit 0
cp="$out:$t/classes:$(cat $t/classpath.txt)"
java -cp "$t/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 -nowarn \
  -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn \
  -Xplugin=$t/kotlin-plugins/kotlin-android-extensions.jar \
  -P plugin:$plugin:package=io.arabic.dictionary -P "plugin:$plugin:variant=main;$PWD/src/main/res" \
  -cp "$cp" -d "$out" "${sources[@]}"
javac -nowarn -proc:none -source 8 -target 8 -encoding UTF-8 -cp "$cp" -d "$out" $(find "${sources[@]}" -name '*.java')
touch $stamp
