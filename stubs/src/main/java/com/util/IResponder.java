// Stand-in for the ticket printer library: told how each print job ended.
package com.util;

import com.print.TrabajoImpresion;

public interface IResponder {

	public void responder(TrabajoImpresion trabajo);
}
