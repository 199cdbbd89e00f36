// Stand-in for Google sign-in's client: only the type, as the project only declares a field of it.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
}
