set -e
dpkg -s aapt ivy >/dev/null || { apt-get update; apt-get install -y aapt ivy; }
npm ci
C=node_modules/@capacitor/android/capacitor/src/main
mkdir -p b/g b/c
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -retrieve 'b/l/[artifact]-[revision].[ext]'
for a in b/l/*.aar; do unzip -qo $a -d ${a%.aar}; done
sed -i 's|<id name=|<item type="id" name=|' b/l/*/res/values/values.xml
P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' b/l/*/AndroidManifest.xml | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I b/l/android-all-*.jar -S src/main/res -S $C/res $(printf ' -S %s' b/l/*/res) -A src/main/assets -A $C/assets -J b/g -F b/app.apk --custom-package com.getcapacitor.android --extra-packages $P
L=$(ls b/l/*.jar b/l/*/classes.jar b/l/*/libs/*.jar | paste -sd:)
javac -d b/c -cp $L $(find src $C/java b/g -name '*.java')
java -cp b/c:src/test/resources:$L org.junit.runner.JUnitCore fr.jalnero.app.MainActivityTest
