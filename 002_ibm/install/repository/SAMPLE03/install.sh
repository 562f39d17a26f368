#!/bin/sh
# Install command of the sample update SAMPLE03: records the installation in
# <agent install folder>/installed/SAMPLE03.txt (the argument is that folder, ending in /),
# which the update's DetectInstall rule looks for.
mkdir -p "${1}installed" && date > "${1}installed/SAMPLE03.txt" && echo "SAMPLE03 installed"
