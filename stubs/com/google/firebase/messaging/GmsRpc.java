// A stand-in for Firebase Messaging (GmsRpc), not the real library: the token RPC whose replies are read.
package com.google.firebase.messaging;

public class GmsRpc {
}
