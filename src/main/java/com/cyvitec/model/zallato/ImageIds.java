package com.cyvitec.model.zallato;

import java.io.Serializable;

/**
 * The image ids of one product preview (Product.previews); serializable with its Product. Nothing
 * reads its members yet.
 */
public class ImageIds implements Serializable {
	private static final long serialVersionUID = 1L;
}
