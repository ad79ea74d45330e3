#!/bin/sh
# Installs and starts the stand-in for the older chat's XMPP server (see ejabberd.yml beside this file):
# Debian's ejabberd on 127.0.0.1:5222 for the domain im.example, with a self-signed certificate for
# im.example, and writes a trust store holding that certificate for the JVM that runs the app
# (-Djavax.net.ssl.trustStore=<store> -Djavax.net.ssl.trustStorePassword=changeit; pom.xml's surefire
# argLine reads target/xmpp-trust.p12). Run from the project folder; .ci/run runs it before the tests.
# Usage (as root): sh stubs/xmpp/start-ejabberd.sh [trust-store path, default target/xmpp-trust.p12]
set -e
here=$(cd "$(dirname "$0")" && pwd)
store=${1:-target/xmpp-trust.p12}
if ! command -v ejabberdctl >/dev/null 2>&1 || ! command -v openssl >/dev/null 2>&1; then
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q ejabberd openssl
fi
ejabberdctl stop >/dev/null 2>&1 && ejabberdctl stopped >/dev/null 2>&1 || true
if [ ! -s /etc/ejabberd/im.example.pem ]; then
  tmp=$(mktemp -d)
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=im.example \
    -addext subjectAltName=DNS:im.example -keyout "$tmp/key.pem" -out "$tmp/cert.pem" 2>/dev/null
  cat "$tmp/key.pem" "$tmp/cert.pem" > /etc/ejabberd/im.example.pem
  rm -rf "$tmp"
fi
chown root:ejabberd /etc/ejabberd/im.example.pem && chmod 640 /etc/ejabberd/im.example.pem
install -m 640 -o ejabberd -g ejabberd "$here/ejabberd.yml" /etc/ejabberd/ejabberd.yml
mkdir -p "$(dirname "$store")" && rm -f "$store"
openssl x509 -in /etc/ejabberd/im.example.pem -out "$store.crt"
keytool -importcert -noprompt -alias im.example -file "$store.crt" -keystore "$store" -storetype PKCS12 -storepass changeit >/dev/null
rm -f "$store.crt"
ejabberdctl start
ejabberdctl started
echo "ejabberd: im.example on 127.0.0.1:5222; trust store $store"
