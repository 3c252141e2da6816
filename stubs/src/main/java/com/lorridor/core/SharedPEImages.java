/* Stand-in for the code-generation framework's shared images (host, not here): the framework's icon set is not here,
 * so beans get the workbench's element image and other names its file image. */
package com.lorridor.core;

import com.lorridor.core.repositories.IComponentReference;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class SharedPEImages {

	public static Image getBeanImage(IComponentReference reference) {
		return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ELEMENT);
	}

	public static Image getPEImage(String name) {
		return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);
	}
}
