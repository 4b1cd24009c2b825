/*
 * Routes Gson adapter requests to one of three per-package factories, chosen by the package of the
 * requested type. On a miss, findFactory registers the remaining known packages in a fixed order
 * until one matches. Factories are built lazily once and cached, and the map and cache are used
 * under the instance lock.
 */
package com.flipkart.chat.stag.generated;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import core.CoreModel;

import invite.InviteStatus;

import profile.ProfileName;

import java.util.HashMap;

public class Stag$Factory implements TypeAdapterFactory {
	private final HashMap<String, Integer> factoryIndexByPackage = new HashMap(3);
	private final TypeAdapterFactory[] factoryCache = new TypeAdapterFactory[3];

	private static TypeAdapterFactory createFactory(int index) {
		switch(index) {
		case 0: return new com.flipkart.chat.core.profile.StagFactory();
		case 1: return new com.flipkart.chat.core.StagFactory();
		case 2: return new com.flipkart.chat.core.invite.StagFactory();
		default: return null;
		}
	}

	/**
	 * Cuts the class name at its last dot, e.g. a.b.Outer$Inner gives a.b. A type in the default
	 * package has no dot and yields null, which makes create return null.
	 */
	private static <T> String packageOf(Class<T> type) {
		String className = type.getName();
		int lastPackageInd = className.lastIndexOf('.');
		return lastPackageInd == -1 ? null : className.substring(0, lastPackageInd);
	}

	private TypeAdapterFactory findFactory(String pkg) {
		synchronized (this) {
			final Integer index = factoryIndexByPackage.get(pkg);
			if (index != null) {
				return getCachedFactory(index);
			}
			// registers the remaining packages one by one until the requested one is found
			switch (factoryIndexByPackage.size()) {
			case 0:
				TypeAdapterFactory factory = tryFactory(ProfileName.class, pkg, 0);
				if (null != factory) return factory;
			case 1:
				factory = tryFactory(CoreModel.class, pkg, 1);
				if (null != factory) return factory;
			case 2:
				factory = tryFactory(InviteStatus.class, pkg, 2);
				if (null != factory) return factory;
			}
		}
		return null;
	}

	private TypeAdapterFactory getCachedFactory(int index) {
		TypeAdapterFactory factory = factoryCache[index];
		if (null == factory) {
			factoryCache[index] = factory = createFactory(index);
		}
		return factory;
	}

	private TypeAdapterFactory tryFactory(Class type, String calledP, int index) {
		String pkg = packageOf(type);
		factoryIndexByPackage.put(pkg, index);
		return calledP.equals(pkg) ? getCachedFactory(index) : null;
	}

	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
		String pkg = packageOf(typeToken.getRawType());
		if (pkg == null) {
			return null;
		}
		TypeAdapterFactory fx = findFactory(pkg);
		return fx != null ? fx.create(gson, typeToken) : null;
	}
}
