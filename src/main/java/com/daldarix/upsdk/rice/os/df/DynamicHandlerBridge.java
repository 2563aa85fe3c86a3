package com.daldarix.upsdk.rice.os.df;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.daldarix.upsdk.core.SdkState;
import com.daldarix.upsdk.core.StringTable;

import java.lang.reflect.Method;

public class DynamicHandlerBridge {
	// 通过反射把消息处理器交给动态加载的类
	private static boolean initialized = false;
	@SuppressLint("HandlerLeak")
	public static Handler handler =new MessageHandler();

	/**
	 * Hands the shared handler to a class looked up by name, and only while the SDK state is both
	 * enabled and available.
	 */
	public static void register(Context context) {
		if( !initialized && SdkState.getInstance(context).isEnabled() && SdkState.getInstance(context).isAvailable()){
			try {
				Class<?> cls = DynamicHandlerBridge.class.getClassLoader().loadClass(StringTable.getString44());
				Method method = cls.getDeclaredMethod("i");
				Object instance = method.invoke(cls);
				method = cls.getMethod("a",Handler.class);
				method.invoke(instance, handler);
				initialized = true;
			} catch (Throwable e) {
				initialized = false;
			}
		}
	}
	

}
