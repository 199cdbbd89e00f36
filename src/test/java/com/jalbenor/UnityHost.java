/*
 * Launch starts the launcher activity the manifest declares, both for JobsTest and here. Run
 * replays the bridge calls named in the "calls" system property and prints each result along with
 * the stub log lines.
 */
package com.jalbenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

// Plays the game's part: starts the launcher activity as Android would, then calls UBridge as the C# would.
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	static AppActivity Launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return (AppActivity) Robolectric.buildActivity(launcher, intent).setup().get();
	}

	@Test public void Run() throws Exception {
		ShadowLog.stream = System.out;
		Launch();
		// The format is "Name|arg|arg;Name2". For example, "ShowBanner|true|default;GetUDID" calls
		// ShowBanner(true, "default") and then GetUDID(), and empty entries are skipped.
		for (String call : System.getProperty("calls", "").split(";")) {
			if (call.isEmpty()) {
				continue;
			}
			// The -1 keeps trailing empty arguments, so "SendEmail|Hi||" yields three arguments.
			String[] parts = call.split("\\|", -1);
			for (Method method : UBridge.class.getMethods()) {
				Class<?>[] types = method.getParameterTypes();
				// Methods match on name and argument count. A call that matches nothing is skipped
				// without any message.
				if (!method.getName().equals(parts[0]) || types.length != parts.length - 1) {
					continue;
				}
				Object[] args = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					String arg = parts[i + 1];
					// Only "true" in any case gives true, a malformed number throws, and every
					// other parameter type gets the raw string.
					args[i] = types[i] == boolean.class ? Boolean.parseBoolean(arg) : types[i] == int.class ? Integer.parseInt(arg) : types[i] == long.class ? (Object) Long.parseLong(arg) : arg;
				}
				System.out.println(call + " -> " + method.invoke(null, args));
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
	}
}
