// Stand-in for Google Play games' leaderboards client: only the type, as the project only declares a field of it.
package com.google.android.gms.games;

public class LeaderboardsClient {
}
