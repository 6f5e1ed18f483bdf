/*
 * Part of the Robolectric host (not of the app): on the device, Resources.getIdentifier finds a
 * resource named "@type/name" as it finds "type/name" (the leading '@' of a resource reference is
 * skipped), while Robolectric's port of the lookup finds none. Tests that look icons up by such
 * names add this shadow with @Config(shadows = RisorseDispositivo.class).
 */
package stub.dispositivo;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(Resources.class)
public class RisorseDispositivo extends ShadowResources {

	@RealObject
	private Resources risorse;

	@Implementation
	protected int getIdentifier(String name, String defType, String defPackage) {
		String nome = name.startsWith("@") ? name.substring(1) : name;
		return reflector(Originale.class, risorse).getIdentifier(nome, defType, defPackage);
	}

	@ForType(Resources.class)
	interface Originale {
		@Direct
		int getIdentifier(String name, String defType, String defPackage);
	}
}
