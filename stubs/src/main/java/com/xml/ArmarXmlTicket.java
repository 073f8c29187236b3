// Stand-in for the ticket XML builder: builds the ticket as a dom4j document from the calls, and
// transformarTicket applies an XSL file (javax.xml.transform) to give the bytes to print.
//   <ticket>
//     <header> fecha, hora, operador, caja, cliente, dni, cuenta, nroTransaccion*, recibo </header>
//     <adelanto> cuotas, moneda, importeCuota, importe </adelanto>
//     <refinanciacion> cuotas, moneda, importeCuota, importe </refinanciacion>
//     <resumenes> <resumen> nro, fecVto, importe </resumen>* </resumenes>
//     <transacciones total=".." suVuelto=".."> <transaccion> moneda, medioPago, importe, cheque </transaccion>* </transacciones>
//     ... and what addNuevoDato/addNuevoAtributo add
//   </ticket>
package com.xml;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Builds ticket data as a dom4j document under one ticket root and renders it with an XSL file.
 * Each section (header, adelanto, refinanciacion, resumenes, transacciones) is created by hijo on
 * first use and reused afterwards, so calling a field method twice adds a second sibling element
 * instead of replacing the first. A null text value becomes an empty string. transformarTicket
 * turns the current document into XML text before transforming it, so its output includes
 * everything added up to that call.
 */
public class ArmarXmlTicket {

	private final Document datosTicket;

	public ArmarXmlTicket() {
		datosTicket = DocumentHelper.createDocument();
		datosTicket.setXMLEncoding("UTF-8");
		datosTicket.addElement("ticket");
	}

	public Document getDatosTicket() {
		return datosTicket;
	}

	/** Applies the XSL at the given path to the ticket; the result's bytes. */
	public byte[] transformarTicket(String xsl) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(new File(xsl)));
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		transformer.transform(new StreamSource(new StringReader(datosTicket.asXML())), new StreamResult(salida));
		return salida.toByteArray();
	}

	public Element addNuevoDato(Element padre, String nombre) {
		return padre.addElement(nombre);
	}

	public Element addNuevoAtributo(Element elemento, String nombre, String valor) {
		return elemento.addAttribute(nombre, valor);
	}

	/** Sets the attribute on the ticket's child element of that name, created when missing. */
	public Element addNuevoAtributo(String elemento, String nombre, String valor) {
		return hijo(datosTicket.getRootElement(), elemento).addAttribute(nombre, valor);
	}

	public void addFechaHeader(Date fecha) {
		header("fecha", new SimpleDateFormat("dd/MM/yyyy").format(fecha));
	}

	public void addHoraHeader(Date hora) {
		header("hora", new SimpleDateFormat("HH:mm:ss").format(hora));
	}

	public void addOperadorHeader(String operador) {
		header("operador", operador);
	}

	public void addCajaHeader(String caja) {
		header("caja", caja);
	}

	public void addClienteHeader(String cliente) {
		header("cliente", cliente);
	}

	public void addDniHeader(String dni) {
		header("dni", dni);
	}

	public void addCuentaHeader(String cuenta) {
		header("cuenta", cuenta);
	}

	public void addNroTransaccionHeader(String nroTransaccion) {
		header("nroTransaccion", nroTransaccion);
	}

	public void addReciboHeader(String recibo) {
		header("recibo", recibo);
	}

	public void addCuotaAdelanto(String cuotas) {
		dato("adelanto", "cuotas", cuotas);
	}

	public void addMonedaAdelanto(String moneda) {
		dato("adelanto", "moneda", moneda);
	}

	public void addImporteCuotaAdelanto(String importeCuota) {
		dato("adelanto", "importeCuota", importeCuota);
	}

	public void addImporteAdelanto(String importe) {
		dato("adelanto", "importe", importe);
	}

	public void addCuotaRefinanciacion(String cuotas) {
		dato("refinanciacion", "cuotas", cuotas);
	}

	public void addMonedaRefinanciacion(String moneda) {
		dato("refinanciacion", "moneda", moneda);
	}

	public void addImporteCuotaRefinanciacion(String importeCuota) {
		dato("refinanciacion", "importeCuota", importeCuota);
	}

	public void addImporteRefinanciacion(String importe) {
		dato("refinanciacion", "importe", importe);
	}

	public Element addResumen() {
		return hijo(datosTicket.getRootElement(), "resumenes").addElement("resumen");
	}

	public void addNroResumen(Element resumen, String nro) {
		resumen.addElement("nro").setText(texto(nro));
	}

	public void addFecVtoResumen(Element resumen, Date fecVto) {
		resumen.addElement("fecVto").setText(fecVto == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(fecVto));
	}

	public void addImporteResumen(Element resumen, String importe) {
		resumen.addElement("importe").setText(texto(importe));
	}

	public void addTotalTransacciones(String total) {
		addNuevoAtributo("transacciones", "total", total);
	}

	public Element addTraransaccion() {
		return hijo(datosTicket.getRootElement(), "transacciones").addElement("transaccion");
	}

	public void addMonedaTransaccion(Element transaccion, String moneda) {
		transaccion.addElement("moneda").setText(texto(moneda));
	}

	public void addMedioPagoTransaccion(Element transaccion, String medioPago) {
		transaccion.addElement("medioPago").setText(texto(medioPago));
	}

	public void addImporteTransaccion(Element transaccion, String importe) {
		transaccion.addElement("importe").setText(texto(importe));
	}

	public void addChequeNumeroTransaccion(Element transaccion, String cheque) {
		transaccion.addElement("cheque").setText(texto(cheque));
	}

	private void header(String nombre, String valor) {
		dato("header", nombre, valor);
	}

	private void dato(String seccion, String nombre, String valor) {
		hijo(datosTicket.getRootElement(), seccion).addElement(nombre).setText(texto(valor));
	}

	private static Element hijo(Element padre, String nombre) {
		Element hijo = padre.element(nombre);
		return hijo != null ? hijo : padre.addElement(nombre);
	}

	private static String texto(String valor) {
		return valor == null ? "" : valor;
	}
}
