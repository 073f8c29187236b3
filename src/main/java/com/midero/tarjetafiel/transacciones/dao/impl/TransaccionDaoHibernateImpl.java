/*
 * Stores and queries card transactions through Hibernate and runs the SQL that marks them
 * reconciled or rejected against merchant batches and terminal files. Single-entity save, load,
 * update and delete, plus the HQL listing, go through the inherited Hibernate template. Candidate
 * reads, bulk state changes and billing-date fixes build SQL text and run it on a JdbcTemplate
 * that each such method creates from the injected DataSource and stores in the shared jt field.
 * The two comparison reads return maps keyed by merchant code followed by authorization code,
 * which callers use to match incoming records. The reconcile paths write state 'C', automatic
 * rejection writes 'X' and manual rejection writes 'R'. setDataSource must run before any
 * JDBC-based method.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.ExecuteSP;
import com.midero.tarjetafiel.evaluacion.negocio.DiaPago;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.TransaccionDao;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.ComercioListaPrecio;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercio;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercioItem;
import com.midero.tarjetafiel.transacciones.negocio.ResultadoConciliacion;
import com.midero.tarjetafiel.transacciones.negocio.Transaccion;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Hibernate work uses the session factory that HibernateDaoSupport is given. Plain JDBC work uses
 * the separate dataSource field.
 */
public class TransaccionDaoHibernateImpl extends HibernateDaoSupport implements TransaccionDao {
    private static final Logger log = Logger.getLogger(TransaccionDaoHibernateImpl.class);

    /**
     * Every JdbcTemplate built in this class wraps this DataSource, so it must be injected before
     * any SQL-building method is called.
     */
    private DataSource dataSource;
    /**
     * Each JDBC method assigns a new JdbcTemplate here before using it, so a template set through
     * setJt is replaced by the next such call.
     */
    private JdbcTemplate jt;
    private ExecuteSP sp;

    /**
     * Hibernate save makes the object persistent in the current session. The INSERT runs when that
     * session is flushed.
     */
    public void grabarTransaccion(Transaccion pObject) {
        getHibernateTemplate().save(pObject);
    }
    /**
     * Hibernate get returns null when no row has this id, so callers must handle a missing
     * transaction.
     */
    public Transaccion buscarTransaccion(Long id) {
        return getHibernateTemplate().get(Transaccion.class, id);
    }

    /**
     * Loads the entity first so the delete overload below receives the session's persistent
     * instance rather than a bare id.
     */
    public void borrarTransaccion(Long id) {
        borrarTransaccion(this.buscarTransaccion(id));
    }

    public void borrarTransaccion(Transaccion pObject) {
        getHibernateTemplate().delete(pObject);

    }

    /**
     * Hibernate update reattaches a detached instance and writes all of its mapped columns on
     * flush.
     */
    public void actualizarTransaccion(Transaccion pObject) {
        getHibernateTemplate().update(pObject);
    }

    /**
     * Marks a batch of transactions as reconciled by one operator at the batch date. Each element
     * of the list is either a Transaccion, whose id is used, or a Long id. The ids are joined into
     * a comma list for the IN clause, so callers pass at least one element.
     */
    public void actualizarTransaccionManual(List transacciones, Long idOperador, Date fechaLote){
        jt = new JdbcTemplate(this.dataSource);
        Long numero;
        Object o;
        String idConciliados = "";

        // Any element that is not a Transaccion is cast to Long, so an element of another type
        // throws ClassCastException before any SQL runs.
        for (Iterator iterator = transacciones.iterator(); iterator.hasNext();) {
            o = iterator.next();
            if (o instanceof Transaccion){
             numero = ((Transaccion)o).getIdTranascciones();
            }else{
            numero = (Long) o;}
            // The separator is appended only when another element follows. For example, a
            // Transaccion with id 5 followed by 7L yields "5, 7".
            idConciliados += numero;
            if (iterator.hasNext()) {
                idConciliados += ", ";
            }
        }
        StringBuffer sqlUpdate = new StringBuffer(200);
        sqlUpdate.append("UPDATE T_VIS_TRA_TRANSACCIONES SET ");
        // Every listed row gets state 'C' together with the operator and the date taken from
        // fechaLote, in a single statement.
        sqlUpdate.append("C_ESTADO_IMPACTO = 'C'");
        sqlUpdate.append(" ,C_ID_OPERADOR_CONCILIADO = " + idOperador);
        // The date is written into the SQL as the text that Filtro.getTO_DATE produces for the
        // timestamp.
        sqlUpdate.append(", C_FECHA_CONCILIADO = " + Filtro.getTO_DATE(new Timestamp(fechaLote.getTime())));
        sqlUpdate.append(" WHERE C_ID_TRANASCCIONES IN (" + idConciliados + ")");

        log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
        jt.update(sqlUpdate.toString());
    }


    /**
     * Overwrites nineteen columns of one row from the given object, using bound parameters.
     * Columns not listed here, such as amount, client or real date, keep their stored values.
     */
    public void actualizarTransaccionManual(Transaccion transaccion){
        jt = new JdbcTemplate(this.dataSource);
        StringBuffer sqlUpdate = new StringBuffer(200);
        sqlUpdate.append("UPDATE T_VIS_TRA_TRANSACCIONES SET ");
        sqlUpdate.append("C_ANULACION = ?");
        sqlUpdate.append(", C_CODIGO_AUTORIZACION = ?");
        sqlUpdate.append(", C_CODIGO_MONEDA = ?");
        sqlUpdate.append(", C_COD_RESPUESTA_OFFLINE = ?");
        sqlUpdate.append(", C_ESTADO_IMPACTO = ?");
        sqlUpdate.append(", C_FECHA_CONCILIADO = ?");
        sqlUpdate.append(", C_FECHA_OPERACION_ORIGINAL = ?");
        sqlUpdate.append(", C_ID_CONCEPTO = ?");
        sqlUpdate.append(", C_ID_LOTE_CUPON = ?");
        sqlUpdate.append(", C_ID_OPERADOR = ?");
        sqlUpdate.append(", C_ID_OPERADOR_CONCILIADO = ?");
        sqlUpdate.append(", C_ID_ORIGEN = ?");
        sqlUpdate.append(", C_NRO_CUPON = ?");
        sqlUpdate.append(", C_NRO_CUPON_ORIGINAL = ?");
        sqlUpdate.append(", C_NRO_LOTE = ?");
        sqlUpdate.append(", C_NRO_ORIGEN = ?");
        sqlUpdate.append(", C_NRO_TARJETA = ?");
        sqlUpdate.append(", C_SIGNO = ?");
        sqlUpdate.append(", C_TIPO_REGISTRO = ?");
        sqlUpdate.append(" WHERE C_ID_TRANASCCIONES = ?");

        // The array order must match the placeholder order above. The id comes last because it
        // fills the WHERE placeholder, which makes 20 values in all. A null getter stores NULL in
        // that column.
        Object[] values = new Object[]{
                transaccion.getAnulacion()
                ,transaccion.getCodigoAutorizacion()
                ,transaccion.getCodigoMoneda()
                ,transaccion.getCodRespuestaOffline()
                ,transaccion.getEstadoImpacto()
                ,transaccion.getFechaConciliado()
                ,transaccion.getFechaOperacionOriginal()
                ,transaccion.getIdConcepto()
                ,transaccion.getIdLoteCupon()
                ,transaccion.getIdOperador()
                ,transaccion.getIdOperadorConciliado()
                ,transaccion.getIdOrigen()
                ,transaccion.getNroCupon()
                ,transaccion.getNroCuponOriginal()
                ,transaccion.getNroLote()
                ,transaccion.getNroOrigen()
                ,transaccion.getNroTarjeta()
                ,transaccion.getSigno()
                ,transaccion.getTipoRegistro()
                ,transaccion.getIdTranascciones()
        };

        log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
        jt.update(sqlUpdate.toString(), values);
    }

    /**
     * Finds transactions whose trimmed authorization code and merchant code equal the given
     * numbers. Because both sides are compared as numbers, a stored " 0123" matches 123. DISTINCT
     * drops duplicate rows, and addEntity maps the columns onto Transaccion before the results are
     * copied.
     */
    public List listarTransaccionConciliacion(final Long codComercio,final Long codAut) {
        return getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                List list = new ArrayList();
                StringBuffer sb = new StringBuffer(100);
                sb.append("select  distinct {tra.*} ");
                sb.append("FROM t_vis_tra_transacciones tra ");
                sb.append("WHERE to_number(trim(tra.c_codigo_autorizacion)) = " + codAut);
                sb.append("AND to_number(trim(tra.c_cod_comercio)) = " + codComercio);

                // executeFind requires the callback to return a List, so the list of copies serves
                // as the result.
                list = session.createSQLQuery(sb.toString()).addEntity("tra",Transaccion.class).list();
                return getTransaccionList(list);
            }
        });
    }

    /**
     * Builds new Transaccion objects that hold sixteen copied properties. The session does not
     * track these objects, so later changes to them are not flushed. Fields not copied, such as
     * lot number or conciliation date, keep the defaults of a new Transaccion. Associated client
     * and price-list objects are shared references, not copies.
     */
    private List getTransaccionList(List list) {
        List listResult = new ArrayList();
        Transaccion transaccion;
        Transaccion newTransaccion;

        for (Iterator iteratorTra = list.iterator(); iteratorTra.hasNext();) {
            transaccion = (Transaccion) iteratorTra.next();
            newTransaccion = new Transaccion();
            newTransaccion.setAnulacion(transaccion.getAnulacion());
            newTransaccion.setClienteTransaccion(transaccion.getClienteTransaccion());
            newTransaccion.setCantCuotas(transaccion.getCantCuotas());
            newTransaccion.setCodComercio(transaccion.getCodComercio());
            newTransaccion.setCodigoAutorizacion(transaccion.getCodigoAutorizacion());
            newTransaccion.setComercioListaPrecio(transaccion.getComercioListaPrecio());
            newTransaccion.setEstadoImpacto(transaccion.getEstadoImpacto());
            newTransaccion.setFechaReal(transaccion.getFechaReal());
            newTransaccion.setIdCliente(transaccion.getIdCliente());
            newTransaccion.setIdOrigen(transaccion.getIdOrigen());
            newTransaccion.setIdTranascciones(transaccion.getIdTranascciones());
            newTransaccion.setImporte(transaccion.getImporte());
            newTransaccion.setNroCupon(transaccion.getNroCupon());
            newTransaccion.setNroDoc(transaccion.getNroDoc());
            newTransaccion.setNroTarjeta(transaccion.getNroTarjeta());
            newTransaccion.setPlanCuotas(transaccion.getPlanCuotas());
            listResult.add(newTransaccion);
        }
        return listResult;
    }

    /**
     * The filter's HQL fragment is read before the callback, because the anonymous class can only
     * use final locals.
     */
    public List listarTodos(Filtro filtro) {
        final String hql = filtro.getHQL();
        return getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                StringBuffer sb = new StringBuffer(100);
                // The fragment is appended verbatim after "FROM Transaccion obj ". DISTINCT
                // removes repeated entities that joins in the fragment could produce.
                sb.append("SELECT DISTINCT obj ");
                sb.append("FROM Transaccion obj ");
                sb.append(hql);
                Query query = session.createQuery(sb.toString());
                List list = query.list();
                return list;
            }
        });
    }
    public List listarTransaccionesNoAsociadas(Date fechaDesde,Date fechaHasta) {
        List result=new ArrayList();
        return result;
    }

    /**
     * Loads transactions of one merchant with a real date in the range that no operator has
     * reconciled yet. They are returned keyed by the raw merchant code plus the raw authorization
     * code, for manual-load comparison. A later row with the same key replaces an earlier one in
     * the map.
     */
    public Map listarSeleccionACompararConPosnetCargaManual(Date fechaDesde,Date fechaHasta,String codComercio) {
        Map<String, Transaccion> result = new HashMap<String, Transaccion>();
        StringBuffer sql = new StringBuffer(100);
        sql.append("SELECT * FROM T_VIS_TRA_TRANSACCIONES ");
        System.out.println(Filtro.getTO_DATE(new Timestamp(fechaDesde.getTime())) + " esta es la fecha");
        Calendar calen = Calendar.getInstance();
        calen.setTime(fechaHasta);
        // Calendar.add moves the end bound one day later and rolls over month and year ends.
        // Combined with the inclusive <= below, a fechaHasta at midnight covers rows up to
        // midnight of the next day.
        calen.add(Calendar.DAY_OF_MONTH, 1);
        sql.append("WHERE C_FECHA_REAL >= " + Filtro.getTO_DATE(new Timestamp(fechaDesde.getTime())) + " ");
        sql.append("AND C_FECHA_REAL <= " + Filtro.getTO_DATE(new Timestamp(calen.getTime().getTime())) + " ");
        sql.append("AND C_ID_OPERADOR_CONCILIADO IS NULL ");
        // The merchant code is bound as a string and converted by to_number in the database, so
        // "00123" and "123" match the same rows.
        sql.append("AND C_COD_COMERCIO = to_number(?)");


        log.info("SQL Ejecutado ==> " + sql.toString());
        jt = new JdbcTemplate(this.dataSource);
        List rows = jt.queryForList(sql.toString(), new Object[]{codComercio});
        Iterator iter = rows.iterator();
        while(iter.hasNext()){

            Map map = (Map)iter.next();
            Transaccion transaccion = new Transaccion();
            // The id column is read through toString and then parsed, which accepts whatever
            // numeric type the driver returns for it. A null id throws NullPointerException.
            transaccion.setIdTranascciones(new Long(map.get("C_ID_TRANASCCIONES").toString()));

            if(map.get("C_CANT_CUOTAS")!=null)
            transaccion.setCantCuotas(map.get("C_CANT_CUOTAS").toString());
            else
            transaccion.setCantCuotas(null);
            if(map.get("C_CODIGO_AUTORIZACION")!=null)
            transaccion.setCodigoAutorizacion(map.get("C_CODIGO_AUTORIZACION").toString());
            else
            transaccion.setCodigoAutorizacion(null);
            if(map.get("C_COD_COMERCIO")!=null)
            transaccion.setCodComercio(map.get("C_COD_COMERCIO").toString());
            else
            transaccion.setCodComercio(null);
            if(map.get("C_CODIGO_MONEDA")!=null)
            transaccion.setCodigoMoneda(map.get("C_CODIGO_MONEDA").toString());
            else
            transaccion.setCodigoMoneda(null);
            // The cast requires the driver to return java.sql.Timestamp for this date column, or
            // ClassCastException follows.
            if(map.get("C_FECHA_REAL")!=null)
            transaccion.setFechaReal((Timestamp)map.get("C_FECHA_REAL"));
            else
            transaccion.setFechaReal(null);
            if(map.get("C_ID_CLIENTE")!=null)
            transaccion.setIdCliente(new Long(map.get("C_ID_CLIENTE").toString()));
            else
            transaccion.setIdCliente(null);
            // This branch stores the list-price id and also loads the ComercioListaPrecio entity
            // by that id. If no row has that id, get returns null and the getListaPrecio call
            // throws NullPointerException.
            if(map.get("C_ID_COMERCIO_LISTAPRECIO")!=null){
                transaccion.setIdComercioListaPrecio(new Long(map.get("C_ID_COMERCIO_LISTAPRECIO").toString()));
                ComercioListaPrecio comercioListaPrecio = getHibernateTemplate().get(ComercioListaPrecio.class, transaccion.getIdComercioListaPrecio());
                // The getter is called while the template's session is in use, so the price list
                // is read before the entity reaches callers.
                comercioListaPrecio.getListaPrecio();
                transaccion.setComercioListaPrecio(comercioListaPrecio);
            }else
            transaccion.setIdComercioListaPrecio(null);
            if(map.get("C_ID_ORIGEN")!=null)
            transaccion.setIdOrigen(new Long(map.get("C_ID_ORIGEN").toString()));
            else
            transaccion.setIdOrigen(null);
            if(map.get("C_IMPORTE")!=null)
            transaccion.setImporte(map.get("C_IMPORTE").toString());
            else
            transaccion.setImporte(null);
            if(map.get("C_NRO_TARJETA")!=null)
            transaccion.setNroTarjeta(map.get("C_NRO_TARJETA").toString());
            else
            transaccion.setNroTarjeta(null);
            if(map.get("C_PLAN_CUOTAS")!=null)
            transaccion.setPlanCuotas(map.get("C_PLAN_CUOTAS").toString());
            else
            transaccion.setPlanCuotas(null);
            if(map.get("C_NRO_DOC")!=null){
            transaccion.setNroDoc(map.get("C_NRO_DOC").toString());}
            else
            {   transaccion.setNroDoc(null);}

            log.info("Insertare en la lista Map un elemento con key = " + transaccion.getCodComercio() + transaccion.getCodigoAutorizacion());
            // The key is the two strings concatenated without trimming or normalization. For
            // example, merchant "123" and authorization "456" give "123456", so callers must build
            // their lookup keys the same way.
            result.put(transaccion.getCodComercio() + transaccion.getCodigoAutorizacion(), transaccion);
        }
        return result;
    }

    public Map listarSeleccion(Filtro filtro) {
        return null;
    }

    /**
     * Selects unreconciled transactions with an authorization code in the inclusive numeric range.
     * The selected rows have a client, origin 1 or 4 and state 'P', and each is joined to its
     * merchant account row for installment 1 and concept detail 17. The rows are returned keyed by
     * normalized merchant code plus normalized authorization code.
     */
    public Map listarSeleccionACompararConPosnet(Integer codAutMinimo,Integer codAutMaximo) {
        Map<String, Transaccion> result = new HashMap<String, Transaccion>();
        StringBuffer sql = new StringBuffer(100);
        sql.append("SELECT T_VIS_TRA_TRANSACCIONES.C_ID_TRANASCCIONES, T_VIS_TRA_TRANSACCIONES.C_CANT_CUOTAS, T_VIS_TRA_TRANSACCIONES.C_CODIGO_AUTORIZACION, T_VIS_TRA_TRANSACCIONES.C_COD_COMERCIO, T_VIS_TRA_TRANSACCIONES.C_CODIGO_MONEDA, T_VIS_TRA_TRANSACCIONES.C_ESTADO_IMPACTO, T_VIS_TRA_TRANSACCIONES.C_FECHA_CONCILIADO, T_VIS_TRA_TRANSACCIONES.C_FECHA_OPERACION_ORIGINAL, T_VIS_TRA_TRANSACCIONES.C_FECHA_REAL, T_VIS_TRA_TRANSACCIONES.C_ID_CLIENTE, T_VIS_TRA_TRANSACCIONES.C_ID_COD_COMERCIO, T_VIS_TRA_TRANSACCIONES.C_ID_COMERCIO_LISTAPRECIO, T_VIS_TRA_TRANSACCIONES.C_ID_CONCEPTO, T_VIS_TRA_TRANSACCIONES.C_ID_OPERADOR_CONCILIADO, T_VIS_TRA_TRANSACCIONES.C_ID_ORIGEN, T_VIS_TRA_TRANSACCIONES.C_IMPORTE, T_VIS_TRA_TRANSACCIONES.C_IMPORTE_SINDESCUENTO, T_VIS_TRA_TRANSACCIONES.C_NRO_CUPON, T_VIS_TRA_TRANSACCIONES.C_NRO_CUPON_ORIGINAL, T_VIS_TRA_TRANSACCIONES.C_NRO_LOTE, T_VIS_TRA_TRANSACCIONES.C_NRO_ORIGEN, T_VIS_TRA_TRANSACCIONES.C_NRO_TARJETA, T_VIS_TRA_TRANSACCIONES.C_PLAN_CUOTAS, T_VIS_TRA_TRANSACCIONES.C_TIPO_REGISTRO FROM T_VIS_TRA_TRANSACCIONES ");
        sql.append(" INNER JOIN T_VIS_TRA_CTACTE_COMERCIOS ON T_VIS_TRA_TRANSACCIONES.C_ID_TRANASCCIONES = T_VIS_TRA_CTACTE_COMERCIOS.C_ID_TRANASCCIONES ");
        sql.append("WHERE  to_number(trim(T_VIS_TRA_TRANSACCIONES.c_codigo_autorizacion))  >=" + codAutMinimo);
        sql.append(" AND to_number(trim(T_VIS_TRA_TRANSACCIONES.c_codigo_autorizacion))  <=" + codAutMaximo);
        // Operator id 0 counts as unreconciled here, as well as NULL. actualizarConciliados and
        // actualizarRechazadosAutomaticos write 0 when no operator id is available.
        sql.append(" AND (T_VIS_TRA_TRANSACCIONES.C_ID_OPERADOR_CONCILIADO IS NULL  OR T_VIS_TRA_TRANSACCIONES.C_ID_OPERADOR_CONCILIADO = 0 ) ");
        sql.append("AND T_VIS_TRA_TRANSACCIONES.C_ID_CLIENTE IS  NOT NULL ");
        sql.append("AND T_VIS_TRA_TRANSACCIONES.C_ID_ORIGEN in (1,4) ");
        sql.append("AND T_VIS_TRA_TRANSACCIONES.C_ESTADO_IMPACTO ='P'");
        // The join conditions keep only the installment-1, concept-17 merchant rows. If a
        // transaction had several such rows, the duplicates would collapse into one map entry
        // through the key.
        sql.append(" AND T_VIS_TRA_CTACTE_COMERCIOS.c_nro_cuota =1 and T_VIS_TRA_CTACTE_COMERCIOS.c_id_concepto_detalle=17 ");

        log.info("SQL Ejecutado ==> " + sql.toString());
        jt = new JdbcTemplate(this.dataSource);
        List rows = jt.queryForList(sql.toString());
        Iterator iter = rows.iterator();
        while(iter.hasNext()){

            Map map = (Map)iter.next();
            Transaccion transaccion = new Transaccion();
            transaccion.setIdTranascciones(new Long(map.get("C_ID_TRANASCCIONES").toString()));
            transaccion.setAnulacion(null);

          if(map.get("C_CANT_CUOTAS")!=null)
            transaccion.setCantCuotas(map.get("C_CANT_CUOTAS").toString());
            else
            transaccion.setCantCuotas(null);
            if(map.get("C_CODIGO_AUTORIZACION")!=null)
            transaccion.setCodigoAutorizacion(map.get("C_CODIGO_AUTORIZACION").toString());
            else
            transaccion.setCodigoAutorizacion(null);
            // Parsing through Integer drops leading zeros, so "00123" becomes "123". A non-numeric
            // value, or one above Integer.MAX_VALUE, throws NumberFormatException.
            if(map.get("C_COD_COMERCIO")!=null){
                String codComer = map.get("C_COD_COMERCIO").toString();
                Integer  valor = new Integer(codComer);
                 codComer = valor.toString();
            transaccion.setCodComercio(codComer);
            }
            else
            transaccion.setCodComercio(null);
            if(map.get("C_CODIGO_MONEDA")!=null)
            transaccion.setCodigoMoneda(map.get("C_CODIGO_MONEDA").toString());
            else
            transaccion.setCodigoMoneda(null);
            if(map.get("C_ESTADO_IMPACTO")!=null)
            transaccion.setEstadoImpacto(map.get("C_ESTADO_IMPACTO").toString());
            else
            transaccion.setEstadoImpacto(null);
            if(map.get("C_FECHA_CONCILIADO")!=null)
            transaccion.setFechaConciliado((Timestamp)map.get("C_FECHA_CONCILIADO"));
            else
            transaccion.setFechaConciliado(null);
            if(map.get("C_FECHA_OPERACION_ORIGINAL")!=null)
            transaccion.setFechaOperacionOriginal((Timestamp)map.get("C_FECHA_OPERACION_ORIGINAL"));
            else
            transaccion.setFechaOperacionOriginal(null);
            if(map.get("C_FECHA_REAL")!=null)
            transaccion.setFechaReal((Timestamp)map.get("C_FECHA_REAL"));
            else
            transaccion.setFechaReal(null);
            // For each row with a client, getDiaPagoCliente runs one more query.
            if(map.get("C_ID_CLIENTE")!=null){
            Long idCliente = new Long(map.get("C_ID_CLIENTE").toString());
                transaccion.setIdCliente(idCliente);
                DiaPago diaPago = new DiaPago();
                diaPago.setDiaPago(getDiaPagoCliente(idCliente));}
            else
            transaccion.setIdCliente(null);
            if(map.get("C_ID_COD_COMERCIO")!=null)
            transaccion.setIdCodComercio(new Long(map.get("C_ID_COD_COMERCIO").toString()));
            else
            transaccion.setIdCodComercio(null);
            // Only the list-price id is stored here. asociarClienteYListaPrecioATransaccion later
            // loads the entity from this id.
            if(map.get("C_ID_COMERCIO_LISTAPRECIO")!=null){
                System.out.println("Seteo la lista de precio....");
            transaccion.setIdComercioListaPrecio(new Long(map.get("C_ID_COMERCIO_LISTAPRECIO").toString()));}
            else
            transaccion.setIdComercioListaPrecio(null);
            if(map.get("C_ID_CONCEPTO")!=null)
            transaccion.setIdConcepto(new Integer(map.get("C_ID_CONCEPTO").toString()));
            else
            transaccion.setIdConcepto(null);
            if(map.get("C_ID_OPERADOR_CONCILIADO")!=null)
            transaccion.setIdOperadorConciliado(new Long(map.get("C_ID_OPERADOR_CONCILIADO").toString()));
            else
            transaccion.setIdOperadorConciliado(null);
            if(map.get("C_ID_ORIGEN")!=null)
            transaccion.setIdOrigen(new Long(map.get("C_ID_ORIGEN").toString()));
            else
            transaccion.setIdOrigen(null);
            if(map.get("C_IMPORTE")!=null)
            transaccion.setImporte(map.get("C_IMPORTE").toString());
            else
            transaccion.setImporte(null);
            if(map.get("C_IMPORTE_SINDESCUENTO")!=null)
            transaccion.setImporteSindescuento(map.get("C_IMPORTE_SINDESCUENTO").toString());
            else
            transaccion.setImporteSindescuento(null);
            if(map.get("C_NRO_CUPON")!=null)
            transaccion.setNroCupon(map.get("C_NRO_CUPON").toString());
            else
            transaccion.setNroCupon(null);
            if(map.get("C_NRO_CUPON_ORIGINAL")!=null)
            transaccion.setNroCuponOriginal(map.get("C_NRO_CUPON_ORIGINAL").toString());
            else
            transaccion.setNroCuponOriginal(null);
            if(map.get("C_NRO_LOTE")!=null)
            transaccion.setNroLote(map.get("C_NRO_LOTE").toString());
            else
            transaccion.setNroLote(null);
            if(map.get("C_NRO_ORIGEN")!=null)
            transaccion.setNroOrigen(map.get("C_NRO_ORIGEN").toString());
            else
            transaccion.setNroOrigen(null);
            if(map.get("C_NRO_TARJETA")!=null)
            transaccion.setNroTarjeta(map.get("C_NRO_TARJETA").toString());
            else
            transaccion.setNroTarjeta(null);
            if(map.get("C_PLAN_CUOTAS")!=null)
            transaccion.setPlanCuotas(map.get("C_PLAN_CUOTAS").toString());
            else
            transaccion.setPlanCuotas(null);
            if(map.get("C_TIPO_REGISTRO")!=null)
            transaccion.setTipoRegistro(map.get("C_TIPO_REGISTRO").toString());
            else
            transaccion.setTipoRegistro(null);
            // C_FINALIZO_ONLINE, C_FINALIZO_OFFLINE and C_TIMESTAMP_ALTA are not in the select
            // list above. These lookups therefore find no key and take the else branches, which
            // store "" or null.
            if(map.get("C_FINALIZO_ONLINE")!=null){
            transaccion.setFinalizoOnline(map.get("C_FINALIZO_ONLINE").toString());}
            else
            {   transaccion.setFinalizoOnline("");}

            if(map.get("C_FINALIZO_OFFLINE")!=null){
                transaccion.setFinalizoOffline(map.get("C_FINALIZO_OFFLINE").toString());}
            else
            {   transaccion.setFinalizoOffline("");}
            if(map.get("C_TIMESTAMP_ALTA")!=null){
            transaccion.setTimestampAlta((Timestamp)map.get("C_TIMESTAMP_ALTA"));}
            else
            {   transaccion.setTimestampAlta(null);}
            // The key parts start empty, so a missing merchant or authorization code leaves the
            // key made of the other part alone.
            String codAut = "";
            String codComercio = "";
            if (transaccion.getCodComercio() != null) {
               codComercio = (new Integer(transaccion.getCodComercio().trim())).toString();
            }
            if (transaccion.getCodigoAutorizacion() != null) {
               // Trimming and parsing normalize the code: " 000456" becomes "456". With merchant
               // "123" this gives the key "123456". Non-numeric codes throw NumberFormatException.
               codAut = (new Integer(transaccion.getCodigoAutorizacion().trim())).toString();
            }
            log.info("Insertare en la lista Map un elemento con key = " + codComercio + codAut);
            result.put(codComercio + codAut, transaccion);
        }
        return result;
    }



    /**
     * Attaches to the transaction a client wrapper whose individual carries the client's pay day.
     * That day comes from getDiaPagoCliente, which returns 0 when the client has no pay-day row.
     * The method then loads the merchant price list by the id stored on the transaction. Both
     * steps rely on the ids that the comparison queries filled in.
     */
    public void asociarClienteYListaPrecioATransaccion(Transaccion transaccion) {
        ClienteTransaccion clienteTransaccion;
        IndividuoEvaluacion individuoEvaluacion;
        DiaPago diaPago = new DiaPago();
        diaPago.setDiaPago(getDiaPagoCliente(transaccion.getIdCliente()));
        log.info("el dia de pago es  "+diaPago.getDiaPago());
        individuoEvaluacion = new IndividuoEvaluacion();
        individuoEvaluacion.setDiaPago(diaPago);
        clienteTransaccion = new ClienteTransaccion();
        clienteTransaccion.setIndividuo(individuoEvaluacion);
        transaccion.setClienteTransaccion(clienteTransaccion);

        // As in the manual-load query, a list-price id with no row makes get return null, so the
        // next line would throw NullPointerException.
        ComercioListaPrecio comercioListaPrecio = getHibernateTemplate().get(ComercioListaPrecio.class, transaccion.getIdComercioListaPrecio());
        comercioListaPrecio.getListaPrecio();
        transaccion.setComercioListaPrecio(comercioListaPrecio);
     }

    /**
     * Corrects accounting and billing dates after reconciliation in two passes. The merchant pass
     * uses a map from a day/month/year date string to an ArrayList of Long ids. The client pass
     * uses a map from a Date to a List of Long pairs holding an id and a pay day. Each billing
     * date is moved by installment number and adjusted to the pay day.
     */
    public void updateConciliadosEnCtasCtes(ResultadoConciliacion resultadoConciliacion) {
        jt = new JdbcTemplate(this.dataSource);
        // diaPago is shared by all client groups and is reassigned per element, so each group's
        // branch choice depends on the value left by its last pair.
        int diaPago = 0;
        if (resultadoConciliacion.getTransaccionesConciliadas() != null){
            log.info("Corrigiendo fechas comercio");
            Set keySet = resultadoConciliacion.getTransaccionesConciliadas().keySet();
            Iterator iter = keySet.iterator();
            while (iter.hasNext()) {
                String keyFecha = (String) iter.next();
                String idConciliados = "";
                // The map value is cast to ArrayList, so another List implementation throws
                // ClassCastException.
                for (Iterator iterator =((ArrayList)resultadoConciliacion.getTransaccionesConciliadas().get(keyFecha)).iterator(); iterator.hasNext();) {
                    Long numero = (Long) iterator.next();
                    idConciliados += numero;
                    if (iterator.hasNext()) {
                        idConciliados += ", ";
                    }
                }
                // Keys whose id list is empty are skipped, so no statement runs with an empty IN
                // list.
                if(idConciliados.compareTo("")!=0){
                    StringBuffer sqlUpdateCtaCteCom = new StringBuffer(300);
                    // Concept details 18, 19, 20, 21 and 870 get both accounting and billing date
                    // set to the key date. The string key is bound twice and parsed by TO_DATE
                    // with the day/month/year mask.
                    sqlUpdateCtaCteCom.append("update t_vis_tra_ctacte_comercios set c_fecha_contable = TO_DATE(?,'DD/MM/YYYY')," +
                                              " c_fecha_facturacion = TO_DATE(?,'DD/MM/YYYY')" +
                                              " Where c_id_concepto_detalle in (18,19,20,21,870) " +
                                              " and  c_id_tranascciones in (" + idConciliados +")");

                    log.info("SQL Ejecutado ==> " + sqlUpdateCtaCteCom.toString());
                    jt.update(sqlUpdateCtaCteCom.toString(), new Object[]{keyFecha, keyFecha});

                    // Concept details 17 and 869 get only their billing date changed. Their
                    // accounting date is left as it was.
                    String sql = "update t_vis_tra_ctacte_comercios set c_fecha_facturacion = TO_DATE(?,'DD/MM/YYYY')" +
                                 " Where c_id_concepto_detalle in (17,869) " +
                                 " AND c_id_tranascciones in (" + idConciliados +")";
                    jt.update(sql, new Object[]{keyFecha});
                    log.info("SQL Ejecutado ==> " + sql.toString());
                }
            }
        }
                  
              if(resultadoConciliacion.getTransaccionesConciliadasCliente() != null){
                  log.info("Corrigiendo fechas cliente");
            Iterator it = resultadoConciliacion.getTransaccionesConciliadasCliente().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry element = (Map.Entry) it.next();
                List idConcilialdosList = (List) element.getValue();
                              
                String idConciliadosPorFecha = "";
                String idConciliadosDefinitivos = "";
                Long[] fechaCambiada;
                // After this loop diaPago holds the pay day of the group's last pair. For example,
                // pairs (101,15) and (102,30) leave diaPago at 30 for the branch choice below.
                for (Iterator idConcilialdosIterator =idConcilialdosList.iterator(); idConcilialdosIterator.hasNext();) {
                    fechaCambiada = (Long[]) idConcilialdosIterator.next();
                    diaPago = fechaCambiada[1].intValue();
                    idConciliadosPorFecha += fechaCambiada[0];
                    if (idConcilialdosIterator.hasNext()) {
                        idConciliadosPorFecha += ", ";
                    }
                }
                
                // This string defaults to the whole group. The February branch narrows it to the
                // subgroup it actually updated, so that the accounting-date copy at the end
                // touches only those rows.
                idConciliadosDefinitivos = idConciliadosPorFecha;
                Date keyFecha = (Date) element.getKey();
                Calendar cal = Calendar.getInstance();
                cal.setTime(keyFecha);
                // Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for
                // December.
                int mesDeEntrada = cal.get(Calendar.MONTH)+1;
                StringBuffer sqlUpdateCtaCteCli;
                sqlUpdateCtaCteCli = new StringBuffer(300);
                // This pattern must stay in step with the 'dd/MM/yyyy' mask in each TO_DATE below,
                // or Oracle would misread the date.
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

                // && binds tighter than ||, so diaPago < 30 only restricts April, June, September
                // and November. Entries dated in January, March, May, July, August, October or
                // December always take this plain add_months branch. Each installment's billing date is
                // keyFecha plus (c_nro_cuota - 1) months, so cuota 1 keeps keyFecha.
                if(mesDeEntrada == 1 || mesDeEntrada == 3 ||mesDeEntrada == 5 || mesDeEntrada == 7 || mesDeEntrada == 8 || mesDeEntrada == 10 || mesDeEntrada == 12 || (mesDeEntrada == 4 || mesDeEntrada == 6 || mesDeEntrada == 9 || mesDeEntrada == 11)&& diaPago <30){
                        // Oracle add_months keeps the day of month but clamps it to the target
                        // month's length. A keyFecha on the last day of its month maps to the last
                        // day of each target month.
                        sqlUpdateCtaCteCli.append(" UPDATE T_VIS_TRA_CTACTE_CLIENTES  SET C_FECHA_FACTURACION = add_months(TO_DATE('" + format.format(keyFecha) + "', 'dd/MM/yyyy'), (c_nro_cuota -1)) " +
                                               "where c_id_tranascciones in (" + idConciliadosPorFecha + ")");
                    log.info("SQL Ejecutado ==> " + sqlUpdateCtaCteCli.toString());
                    jt.execute(sqlUpdateCtaCteCli.toString());
                }else{
                        // A keyFecha on the 30th of a 30-day month is that month's last day, so
                        // add_months lands on the last day of each target month. When the target
                        // month has 31 days the decode subtracts 1, turning the 31st back into the
                        // 30th. For February and 30-day months it subtracts 0. Pay days above 30
                        // in these months match neither branch, so only the accounting-date copy
                        // below runs for them.
                        if((mesDeEntrada == 4 || mesDeEntrada == 6 || mesDeEntrada == 9 || mesDeEntrada == 11)&& diaPago ==30 ){
                             sqlUpdateCtaCteCli.append(" UPDATE T_VIS_TRA_CTACTE_CLIENTES  SET C_FECHA_FACTURACION = add_months(TO_DATE('" + format.format(keyFecha) + "', 'dd/MM/yyyy'), (c_nro_cuota -1))"+
                                                       "- Decode(to_char(add_months(TO_DATE('" + format.format(keyFecha)+ "', 'dd/MM/yyyy'), (c_nro_cuota -1)),'MM'), '01', 1, '03', 1,'05', 1, '07', 1, '08', 1, '10', 1,'12', 1,0)   " +
                                                       "where c_id_tranascciones in (" + idConciliadosPorFecha + ")");
                             log.info("SQL Ejecutado ==> " + sqlUpdateCtaCteCli.toString());
                             jt.execute(sqlUpdateCtaCteCli.toString());
                        }else{
                            // February entries are regrouped by each pair's own pay day rather
                            // than by the last one. Only the first non-empty group is updated,
                            // checked in the order 28, 29, 30 and then the rest. Rows in the other
                            // groups get no billing-date change in this call.
                            if(mesDeEntrada == 2){
                                String idConciliadosPorFecha28 = "";
                                String idConciliadosPorFecha29 = "";
                                String idConciliadosPorFecha30 = "";
                                String idConciliadosPorFechaMenor28 = "";

                                int diaPago28 = 0;
                                int diaPago29 = 0;
                                int diaPago30 = 0;
                                int diaPagoMenor28 = 0;

                                for (Iterator idConcilialdosIterator =idConcilialdosList.iterator(); idConcilialdosIterator.hasNext();) {
                                    fechaCambiada = (Long[]) idConcilialdosIterator.next();
                                    diaPago = fechaCambiada[1].intValue();
                                    switch (diaPago){
                                        case 29:
                                            // The separator goes before every id except the first,
                                            // so each subgroup list is comma-separated without a
                                            // trailing comma.
                                            if (idConciliadosPorFecha29.length() > 0) {
                                                idConciliadosPorFecha29 += ", ";
                                            }
                                            idConciliadosPorFecha29 += fechaCambiada[0];
                                            diaPago29 = diaPago;
                                        break;
                                        case 28:
                                            if (idConciliadosPorFecha28.length() > 0) {
                                                idConciliadosPorFecha28 += ", ";
                                            }
                                            idConciliadosPorFecha28 += fechaCambiada[0];
                                            diaPago28 = diaPago;
                                        break;
                                        case 30:
                                            if (idConciliadosPorFecha30.length() > 0) {
                                                idConciliadosPorFecha30 += ", ";
                                            }
                                            idConciliadosPorFecha30 += fechaCambiada[0];
                                            diaPago30 = diaPago;
                                            // sin break: el dia 30 tambien se acumula en la lista de menores
                                        default :
                                            if (idConciliadosPorFechaMenor28.length() > 0) {
                                                idConciliadosPorFechaMenor28 += ", ";
                                            }
                                            idConciliadosPorFechaMenor28 += fechaCambiada[0];
                                            diaPagoMenor28 = diaPago;
                                    }
                                }
                                // The decode removes 3 days when the shifted month has 31 days, 0
                                // in February and 2 otherwise. For example, a shifted 31st becomes
                                // 31 - 3 = 28 and a shifted 30th becomes 30 - 2 = 28.
                                if(diaPago28 != 0){
                                    sqlUpdateCtaCteCli.append(" UPDATE T_VIS_TRA_CTACTE_CLIENTES  SET C_FECHA_FACTURACION = "+
                                            "add_months(TO_DATE('" + format.format(keyFecha) + "', 'dd/MM/yyyy'), (c_nro_cuota -1))- "+
                                            "Decode(to_char(add_months(TO_DATE('" + format.format(keyFecha) + "', 'dd/MM/yyyy'), (c_nro_cuota -1)),'MM'),  '01', 3, '03', 3,'05',3, '07', 3, '08', 3, '10', 3,'12', 3, '02', 0,2) "+
                                             "where c_id_tranascciones in (" + idConciliadosPorFecha28 + ")");
                                     log.info("SQL Ejecutado ==> " + sqlUpdateCtaCteCli.toString());
                                     jt.execute(sqlUpdateCtaCteCli.toString());
                                     idConciliadosDefinitivos = idConciliadosPorFecha28;
                                }else if(diaPago29 != 0){
                                     // For pay day 29 the decode removes 2 days in 31-day months,
                                     // 0 in February and 1 otherwise. For example, a shifted 31st
                                     // becomes 29, and so does a shifted 30th.
                                     sqlUpdateCtaCteCli.append(" UPDATE T_VIS_TRA_CTACTE_CLIENTES  SET C_FECHA_FACTURACION = "+
                                             "add_months(TO_DATE('" + format.format(keyFecha) + "', 'dd/MM/yyyy'), (c_nro_cuota -1))- "+
                                             "Decode(to_char(add_months(TO_DATE('" + format.format(keyFecha) + "', 'dd/MM/yyyy'), (c_nro_cuota -1)),'MM')," +
                                             " '01', 2, '03', 2,'05',2, '07', 2, '08', 2, '10', 2,'12', 2, '02', 0,1)  "+
                                             "where c_id_tranascciones in (" + idConciliadosPorFecha29 + ")");
                                     log.info("SQL Ejecutado ==> " + sqlUpdateCtaCteCli.toString());
                                     jt.execute(sqlUpdateCtaCteCli.toString());
                                     idConciliadosDefinitivos = idConciliadosPorFecha29;
                                }else if(diaPago30 != 0){
                                    // For pay day 30 only months with 31 days lose one day, so a
                                    // shifted 31st becomes the 30th while the 30th of a 30-day
                                    // month stays.
                                    sqlUpdateCtaCteCli.append(" UPDATE T_VIS_TRA_CTACTE_CLIENTES  SET C_FECHA_FACTURACION = " +
                                             "add_months(TO_DATE('" + format.format(keyFecha) + "', 'dd/MM/yyyy'), (c_nro_cuota -1))- " +
                                             "Decode(to_char(add_months(TO_DATE('" + format.format(keyFecha) + "', 'dd/MM/yyyy'), (c_nro_cuota -1)),'MM'), "+
                                             "'01', 1, '03', 1,'05', 1, '07', 1, '08', 1, '10', 1,'12', 1,0)  "+
                                             "where c_id_tranascciones in (" + idConciliadosPorFecha30 + ")");
                                    log.info("SQL Ejecutado ==> " + sqlUpdateCtaCteCli.toString());
                                    jt.execute(sqlUpdateCtaCteCli.toString());
                                    idConciliadosDefinitivos = idConciliadosPorFecha30;
                                }else if(diaPagoMenor28 != 0){
                                    // The remaining pay days need no correction, so each
                                    // installment simply keeps keyFecha's day moved by c_nro_cuota
                                    // - 1 months.
                                    sqlUpdateCtaCteCli.append(" UPDATE T_VIS_TRA_CTACTE_CLIENTES  SET C_FECHA_FACTURACION = " +
                                             "add_months(TO_DATE('" + format.format(keyFecha) + "', 'dd/MM/yyyy'), (c_nro_cuota -1)) " +
                                             "where c_id_tranascciones in (" + idConciliadosPorFechaMenor28 + ")");
                                    log.info("SQL Ejecutado ==> " + sqlUpdateCtaCteCli.toString());
                                    jt.execute(sqlUpdateCtaCteCli.toString());
                                    idConciliadosDefinitivos = idConciliadosPorFechaMenor28;
                                }
                            }
                        }

                }

                // Runs for every client group, whichever branch ran. It copies the billing date
                // just computed into the accounting date for all concept details except 1.
                sqlUpdateCtaCteCli = new StringBuffer(300);
                sqlUpdateCtaCteCli.append(" UPDATE T_VIS_TRA_CTACTE_CLIENTES  SET C_FECHA_CONTABLE = C_FECHA_FACTURACION where c_id_tranascciones in (" + idConciliadosDefinitivos + ") and c_id_concepto_detalle <> 1" );
                log.info("SQL Ejecutado ==> " + sqlUpdateCtaCteCli.toString());
                jt.execute(sqlUpdateCtaCteCli.toString());
            }
        }
    }

    /**
     * Sets state 'C' on the client and merchant account rows of the given transactions. The
     * merchant rows also get the lot date. An empty string runs nothing. Otherwise the text must
     * be comma-separated numeric ids.
     */
    public void actualizarEstados(String idConciliados, Date fechaLote) {
        jt = new JdbcTemplate(this.dataSource);


        if(idConciliados.compareTo("")!=0){
            // listaDeIds parses every id before any SQL runs, so a non-numeric piece throws
            // NumberFormatException and leaves all tables untouched.
            idConciliados = listaDeIds(idConciliados);
            StringBuffer sqlUpdate = new StringBuffer(300);
            sqlUpdate.append("update t_vis_tra_ctacte_clientes set c_estado_impacto = 'C' ");
            sqlUpdate.append("where c_id_tranascciones in ("+idConciliados+")");

            log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
            jt.execute(sqlUpdate.toString());

            StringBuffer sqlUpdateCtaCteCom = new StringBuffer(300);
            // Only merchant account rows get the lot date. Client account rows get the state
            // change alone.
            sqlUpdateCtaCteCom.append("update t_vis_tra_ctacte_comercios set c_estado_impacto = 'C', c_fecha_lote = "+Filtro.getTO_DATE(fechaLote));
            sqlUpdateCtaCteCom.append(" where c_id_tranascciones in (" + idConciliados + ")");

            log.info("SQL Ejecutado ==> " + sqlUpdateCtaCteCom.toString());
            jt.execute(sqlUpdateCtaCteCom.toString());
        }
     }

    /**
     * Marks the given transactions reconciled by the operator at the batch's reception date. It
     * then cascades state 'C' to both account tables, using the batch's real date as their lot
     * date.
     */
    public void actualizarConciliados(Operador operador, String idConciliados,
                                      LoteComercio loteComercio) {
        Long idOper;
        try{
            // Any exception while reading the operator, including a null operador, falls back to
            // operator id 0.
            idOper = operador.getId();
        }catch(Exception e){
            idOper = new Long (0);
        }
        idConciliados = listaDeIds(idConciliados);
        jt = new JdbcTemplate(this.dataSource);
        StringBuffer sqlUpdate = new StringBuffer(300);
        sqlUpdate.append("UPDATE T_VIS_TRA_TRANSACCIONES SET ");
        sqlUpdate.append("C_ID_OPERADOR_CONCILIADO = " + idOper );
        sqlUpdate.append(", C_FECHA_CONCILIADO = "+ com.midero.tarjetafiel.commons.filtros.Filtro.getTO_DATE(loteComercio.getFechaRecepcion()) );
        sqlUpdate.append(", C_ESTADO_IMPACTO = 'C'");
        sqlUpdate.append(" WHERE C_ID_TRANASCCIONES IN (" + idConciliados + ")");

        log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
        jt.execute(sqlUpdate.toString());

        // The ids are already normalized, and listaDeIds is idempotent on its own output, so
        // normalizing them again in actualizarEstados yields the same list, for example "5, 7".
        actualizarEstados(idConciliados, loteComercio.getFechaReal());
    }
    /**
     * Marks the given transactions as automatically rejected with state 'X' in the transaction,
     * merchant account and client account tables. The rejection time is the current time. The
     * operator comes from the POS file's operator, or 0 if any step of that chain throws.
     */
    public void actualizarRechazadosAutomaticos(ResultadoConciliacion resultadoConciliacion, String idNoConciliados) {
        Long idOper;
        try {
            idOper = resultadoConciliacion.getArchivoPosnet().getOperador().getId();
        } catch (Exception e) {
            idOper = new Long(0);
        }

        jt = new JdbcTemplate(this.dataSource);
        idNoConciliados = listaDeIds(idNoConciliados);
        //Actualizo transacciones
        StringBuffer sqlUpdate = new StringBuffer(300);
        sqlUpdate.append("UPDATE T_VIS_TRA_TRANSACCIONES SET ");
        sqlUpdate.append("C_ID_OPERADOR_CONCILIADO = " + idOper);
        // The conciliation date is the current time, taken from a new Calendar instance.
        sqlUpdate.append(", C_FECHA_CONCILIADO = " + Filtro.getTO_DATE(new Timestamp(Calendar.getInstance().getTime().getTime())));
        sqlUpdate.append(", C_ESTADO_IMPACTO = 'X'");
        sqlUpdate.append(" WHERE C_ID_TRANASCCIONES IN (" + idNoConciliados + ")");

        log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
        jt.execute(sqlUpdate.toString());
        //actualizo ctacte
        sqlUpdate = new StringBuffer(500);
        sqlUpdate.append("UPDATE t_vis_tra_ctacte_comercios SET ");
        sqlUpdate.append(" c_estado_impacto = 'X'");
        sqlUpdate.append(" WHERE C_ID_TRANASCCIONES IN (" + idNoConciliados + ")");

        log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
        jt.execute(sqlUpdate.toString());

        //actualizo ctacte
        sqlUpdate = new StringBuffer(500);
        sqlUpdate.append("UPDATE t_vis_tra_ctacte_clientes SET ");
        sqlUpdate.append(" c_estado_impacto = 'X'");
        sqlUpdate.append(" WHERE C_ID_TRANASCCIONES IN (" + idNoConciliados + ")");

        log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
        jt.execute(sqlUpdate.toString());

        jt.execute(sqlUpdate.toString());
    }

    /**
     * Marks the given transactions as manually rejected with state 'R'. The change covers the
     * transactions, both account tables and the merchant batch items, and records the operator and
     * the current time. Each list element is either a LoteComercioItem, whose transaction id is
     * used, or a Long id.
     */
    public void actualizarRechazadosManuales(List listaDeRechazados, Operador oper) {
        jt = new JdbcTemplate(this.dataSource);
        Long numero;
        Object o;
        String idConciliados = "";
        for (Iterator iter = listaDeRechazados.iterator(); iter.hasNext();){
            o =  iter.next();
            if (o instanceof LoteComercioItem){
             numero = ((LoteComercioItem)o).getTransaccion().getIdTranascciones();
            }else{
            numero = (Long)o;}
            idConciliados += numero;
            if (iter.hasNext()) {
                idConciliados += ", ";
            }
        }
        StringBuffer sqlUpdate= new StringBuffer(500);
        // An empty list produces an empty id string and no statement runs.
        if(idConciliados.compareTo("")!=0){
            sqlUpdate.append("UPDATE T_VIS_TRA_TRANSACCIONES SET ");
            sqlUpdate.append("C_ESTADO_IMPACTO = 'R'");
            sqlUpdate.append(", C_ID_OPERADOR_CONCILIADO = "+oper.getId());
            sqlUpdate.append(", C_FECHA_CONCILIADO = "+Filtro.getTO_DATE(new Timestamp(Calendar.getInstance().getTime().getTime())));
            sqlUpdate.append(" WHERE C_ID_TRANASCCIONES IN ("+idConciliados+")");
            log.info("SQL Ejecutado ==> "+sqlUpdate.toString());
            jt.execute(sqlUpdate.toString());


            sqlUpdate = new StringBuffer(500);
            sqlUpdate.append("UPDATE t_vis_tra_ctacte_comercios SET ");
            sqlUpdate.append(" c_estado_impacto = 'R'");
            sqlUpdate.append(" WHERE C_ID_TRANASCCIONES IN ("+idConciliados+")");

            log.info("SQL Ejecutado ==> "+sqlUpdate.toString());
            jt.execute(sqlUpdate.toString());


            sqlUpdate = new StringBuffer(500);
            sqlUpdate.append("UPDATE t_vis_tra_ctacte_clientes SET ");
            sqlUpdate.append(" c_estado_impacto = 'R'");
            sqlUpdate.append(" WHERE C_ID_TRANASCCIONES IN ("+idConciliados+")");

            log.info("SQL Ejecutado ==> "+sqlUpdate.toString());
            jt.execute(sqlUpdate.toString());

            StringBuffer sqlUpdateLoteItem = new StringBuffer(300);
                        sqlUpdateLoteItem.append("UPDATE t_vis_tra_lotes_comercios_item SET ");
                        sqlUpdateLoteItem.append("c_estado_item = 'R'");
                        sqlUpdateLoteItem.append(", c_id_oper_ultima_mod  = " + oper.getId());
                        sqlUpdateLoteItem.append(", c_fecha_ultimamodificacion = " + Filtro.getTO_DATE(new Timestamp(Calendar.getInstance().getTime().getTime())));
                        // The batch-item table links to transactions through c_id_transacciones,
                        // so the same id list selects the items of these transactions.
                        sqlUpdateLoteItem.append(" WHERE c_id_transacciones IN (" + idConciliados + ")");

                        log.info("SQL Ejecutado ==> " + sqlUpdateLoteItem.toString());
                        jt.execute(sqlUpdateLoteItem.toString());

        }
    }
    /**
     * Sets state 'C', operator and the current time on the listed transactions only. Unlike
     * actualizarConciliados, the account tables are not changed. Every element must be a Long, or
     * ClassCastException is thrown.
     */
    public void actualizarConciliadosManuales(List listaDeAceptados, Operador oper) {
        jt = new JdbcTemplate(this.dataSource);
        Long numero;
        String idConciliados = "";
        for (Iterator iter = listaDeAceptados.iterator(); iter.hasNext();){
            numero = (Long)iter.next();
            idConciliados += numero;
            if (iter.hasNext()) {
                idConciliados += ", ";
            }
        }
        StringBuffer sqlUpdate= new StringBuffer(500);
        if(idConciliados.compareTo("")!=0){
            sqlUpdate.append("UPDATE T_VIS_TRA_TRANSACCIONES SET ");
            sqlUpdate.append("C_ESTADO_IMPACTO = 'C'");
            sqlUpdate.append(", C_ID_OPERADOR_CONCILIADO = "+oper.getId());
            sqlUpdate.append(", C_FECHA_CONCILIADO = "+Filtro.getTO_DATE(new Timestamp(Calendar.getInstance().getTime().getTime())));
            sqlUpdate.append(" WHERE C_ID_TRANASCCIONES IN ("+idConciliados+")");

            log.info("SQL Ejecutado ==> "+sqlUpdate.toString());
            jt.execute(sqlUpdate.toString());
        }
    }


    /**
     * Reads a client's pay day by joining client, individual and pay-day tables, and returns 0
     * when no row matches. uniqueResult runs the query, so a found value costs two executions.
     * More than one matching row makes Hibernate throw NonUniqueResultException.
     */
    public Integer getDiaPagoCliente(Long idCliente) {
        StringBuffer sql = new StringBuffer(300);
        sql.append("select  pag.c_dia_pago  ");
        sql.append("from t_vis_tra_clientes cli ");
        sql.append(" inner join t_vis_eva_individuos ind on cli.c_id_individuo= ind.c_id_individuo ");
        sql.append(" inner join t_vis_eva_dias_pago pag on pag.c_id_dia_pago = ind.c_id_dia_pago ");
        // A null idCliente renders as "= null", which matches no row in SQL, so the method returns
        // 0.
        sql.append("WHERE  cli.c_id_cliente = " + idCliente);



        log.info("SQL Ejecutado ==> " + sql.toString());
        SQLQuery sqlQuery = getSession().createSQLQuery(sql.toString());
        if (sqlQuery.uniqueResult() != null) {
            return new Integer(sqlQuery.uniqueResult().toString());
        }
        return new Integer(0);
    }
    /**
     * Normalizes a comma-separated id text by trimming and parsing each piece as Long. For
     * example, " 5,07 , 9" becomes "5, 7, 9". Null or blank input is returned unchanged. An empty
     * or non-numeric piece, as in "5,,7", throws NumberFormatException.
     */
    private static String listaDeIds(String ids) {
        if (ids == null || ids.trim().length() == 0) {
            return ids;
        }
        StringBuffer sb = new StringBuffer();
        String[] partes = ids.split(",");
        for (int i = 0; i < partes.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(Long.valueOf(partes[i].trim()));
        }
        return sb.toString();
    }

    public DataSource getDataSource() {
        return dataSource;
    }
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public JdbcTemplate getJt() {
        return jt;
    }

    /**
     * Any JDBC method in this class replaces this template with one built from dataSource, so a
     * value set here lasts only until the next such call.
     */
    public void setJt(JdbcTemplate jt) {
        this.jt = jt;
    }

}
