#!/usr/bin/env bash
# Installs what the Android resource step of the build needs from Debian's packages, when missing:
# aapt, the framework resources it links against, unzip and perl.
set -euo pipefail
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v perl >/dev/null || need+=(perl)
if [ ${#need[@]} -gt 0 ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -q
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q --no-install-recommends "${need[@]}"
fi
aapt version
