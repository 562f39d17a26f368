#!/bin/sh
# Install command of the sample update SAMPLE02: records the installation in
# <agent install folder>/installed/SAMPLE02.txt (the argument is that folder, ending in /),
# which the update's DetectInstall rule looks for.
mkdir -p "${1}installed" && date > "${1}installed/SAMPLE02.txt" && echo "SAMPLE02 installed"
