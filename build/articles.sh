#!/usr/bin/env bash
# Builds the dictionary asset src/main/assets/articles.db from build/articles.tsv with the app's own code
# (run `mvn compile` first; build/ArticlesDb.java says what it writes).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q dependency:copy -Dartifact=org.xerial:sqlite-jdbc:3.54.1.0 -DoutputDirectory=target/tools
mkdir -p src/main/assets
java -cp "target/classes:$(cat target/classpath.txt):target/tools/*" build/ArticlesDb.java build/articles.tsv src/main/assets/articles.db
