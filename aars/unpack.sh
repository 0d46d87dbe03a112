#!/bin/bash
# Unpacks target/aar/*.aar: res folders and package names (for aapt2 in the app module),
# classes merged into target/classes.jar (androidx.test's into target/testclasses.jar).
set -e
cd "$(dirname "$0")/target"
rm -rf unpacked merged mergedtest && mkdir -p unpacked merged mergedtest
: > packages.txt
for aar in aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=unpacked/$name
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  out=merged; case "$name" in monitor-*) out=mergedtest ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$out" -x "META-INF/*" || [ $? = 11 ]; }
  done
  [ -d "$dir/res" ] && grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2 | sed "s|\$| $dir/res|" >> packages.txt
done
(cd merged && jar cf ../classes.jar .)
(cd mergedtest && jar cf ../testclasses.jar .)
