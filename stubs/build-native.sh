#!/usr/bin/env bash
# Builds the stand-in native libraries: native/NAME.c -> target/native/libNAME.so
# $1: the JDK's home (JNI headers under include/)
set -euo pipefail
jdk=$1
mkdir -p target/native
for c in native/*.c; do
  [ -e "$c" ] || continue
  name=$(basename "$c" .c)
  gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" -o "target/native/lib$name.so" "$c"
done
