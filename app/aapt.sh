#!/bin/bash
# Links the app's resources with the AARs' (unpacked by the aars module) using Debian's aapt2:
# writes R classes to target/generated-sources/r, target/resources.ap_ and Robolectric's
# test_config.properties.
set -e
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
AARS=../aars/target
T=target
mkdir -p $T/res-compiled $T/generated-sources/r $T/test-classes/com/android/tools

# Debian's framework-res.apk is API 29; androidx.core (1.9) names android:lStar, which API 31 added.
# This builds a tiny include package "android" that holds just that public attribute, at its real id.
if [ ! -f $T/lstar.apk ]; then
  L=$T/lstar && rm -rf $L && mkdir -p $L/res/values $L/x
  echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x7f01062e"/></resources>' > $L/res/values/v.xml
  echo '<manifest package="l.star"/>' > $L/AndroidManifest.xml
  aapt2 compile --dir $L/res -o $L/res.zip
  aapt2 link --manifest $L/AndroidManifest.xml $L/res.zip -o $L/l.apk
  (cd $L/x && unzip -q ../l.apk && python3 -c "
import struct
d = bytearray(open('resources.arsc', 'rb').read())
off = struct.unpack_from('<H', d, 2)[0]
while off < len(d):
    t, h, s = struct.unpack_from('<HHI', d, off)
    if t == 0x0200:  # the package chunk: id 0x01, name android
        struct.pack_into('<I', d, off + 8, 1)
        struct.pack_into('256s', d, off + 12, 'android'.encode('utf-16-le'))
    off += s
open('resources.arsc', 'wb').write(d)
" && zip -q -0 ../../lstar.apk AndroidManifest.xml resources.arsc)
fi

libs=() pkgs=()
while read -r pkg dir; do
  z=$T/res-compiled/$(basename "$(dirname "$dir")").zip
  [ -f "$z" ] || aapt2 compile --dir "$AARS/$dir" -o "$z"
  libs+=(-R "$z") pkgs+=("$pkg")
done < $AARS/packages.txt
rm -f $T/res-compiled/app.zip
aapt2 compile --dir src/main/res -o $T/res-compiled/app.zip
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link -I $FW -I $T/lstar.apk --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${libs[@]}" -R $T/res-compiled/app.zip --stable-ids stable-ids.txt \
  --java $T/generated-sources/r --custom-package com.link.driver --extra-packages "$extra" \
  -o $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.link.driver
PROPS
