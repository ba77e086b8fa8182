#!/usr/bin/env bash
# Installs the Debian packages the Maven build needs (run as root, once per machine):
#   aapt                   resource compiler (aapt 1), writes R and the resource APK
#   android-framework-res  /usr/share/android-framework-res/framework-res.apk (-I for aapt)
#   unzip                  fast AAR unpacking (tools/android-prep.sh falls back to the JDK's jar)
set -euo pipefail
export DEBIAN_FRONTEND=noninteractive
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -q
  apt-get install -y -q --no-install-recommends "${need[@]}"
fi
aapt v
