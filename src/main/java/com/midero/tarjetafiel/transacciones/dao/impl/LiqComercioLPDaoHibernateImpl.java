/*
 * Stores, loads, updates and deletes LiqComercioLP records through Spring's HibernateTemplate, and
 * lists them with HQL built from a Filtro. listarTodosFlex runs the HQL query and turns each
 * result into a plain copy holding selected fields. It keys the copies by id and passes them to
 * completarObjectLiqComercioLp. That method runs a native SQL query through a JdbcTemplate built
 * from dataSource, sets each record's PDF path and returns the records in the SQL query's order.
 * dataSource must be injected before listarTodosFlex is called.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.SucEmpresa;
import com.midero.tarjetafiel.transacciones.dao.LiqComercioLPDao;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercioLP;
import com.midero.tarjetafiel.transacciones.negocio.Liquidacion;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class LiqComercioLPDaoHibernateImpl extends HibernateDaoSupport implements LiqComercioLPDao {

    private Logger log = Logger.getLogger(ArchivosAfipDaoImpl.class);

    /**
     * Source for the JdbcTemplate built in completarObjectLiqComercioLp; it must be set through
     * setDataSource before any listarTodosFlex call.
     */
    private DataSource dataSource;
    /**
     * Injectable through setJt, but completarObjectLiqComercioLp replaces it with a new template
     * on every call, so an injected value does not last past the first listing.
     */
    private JdbcTemplate jt;
    
    @Override
    public void grabarLiqComercioLP(LiqComercioLP pObject) {
        this.getHibernateTemplate().save(pObject);
    }

    @Override
    public LiqComercioLP buscarLiqComercioLP(Long id) {
        return this.getHibernateTemplate().get(LiqComercioLP.class, id);
    }

    @Override
    public void borrarLiqComercioLP(Long id) {
        // Loads the entity by id and then deletes that loaded instance through the entity
        // overload.
        LiqComercioLP obj = buscarLiqComercioLP(id);
        borrarLiqComercioLP(obj);

    }

    @Override
    public void borrarLiqComercioLP(LiqComercioLP pObject) {
        this.getHibernateTemplate().delete(pObject);
    }

    @Override
    public void actualizarLiqComercioLP(LiqComercioLP pObject) {
        this.getHibernateTemplate().update(pObject);

    }

    @Override
    public List listarTodos(final Filtro filtro) {
        // Read once, outside the callback, and held final so the anonymous HibernateCallback can
        // use it.
        final String hql = filtro.getHQL();
        List lst = this.getHibernateTemplate().executeFind(new HibernateCallback() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                StringBuffer sb = new StringBuffer(100);
                sb.append("SELECT DISTINCT obj ");
                sb.append("FROM LiqComercioLP obj ");
                // The filter text is appended right after the alias obj, so its conditions and
                // ordering must be written against that alias.
                sb.append(hql);
                Query query = session.createQuery(sb.toString());
                List list = query.list();
                return list;
            }
        });
        return lst;
    }

    public List listarTodosFlex(final Filtro filtro) {
        // Adds the ordering to the caller's own Filtro object, and does so before getHQL so that
        // it is part of the query text.
        filtro.agregarOrderBy("liqComercio.idLiqComercio DESC");
        final String hql = filtro.getHQL();
        List lst = this.getHibernateTemplate().executeFind(new HibernateCallback() {
            
            @Override
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                StringBuffer sb = new StringBuffer(100);
                sb.append("SELECT DISTINCT obj ");
                sb.append("FROM LiqComercioLP obj ");
                sb.append(hql);
                Query query = session.createQuery(sb.toString());
                List list = query.list();
                List listReturn = new ArrayList();
                HashMap<Long,LiqComercioLP> hashResult = new HashMap<Long,LiqComercioLP>();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    LiqComercioLP liqComercioLP = (LiqComercioLP) iterator.next();
                    // Each result is swapped for a new object graph built by getLiquidacionLPFlex
                    // before it is stored.
                    liqComercioLP = getLiquidacionLPFlex(liqComercioLP);
                    // Keyed by id so the SQL rows can find their record; the HashMap does not keep
                    // the HQL result order.
                    hashResult.put(liqComercioLP.getIdLiqComercioLp(), liqComercioLP);
                }
                // The returned list comes from the SQL rows, so its order and membership follow
                // that query rather than the HQL one.
                listReturn = completarObjectLiqComercioLp(hashResult, filtro);
                return listReturn;
            }

        });
        return lst;
    }
    
 // Filter values: index 0 is the start date, index 1 the branch id; sets the PDF path on each result
 public List completarObjectLiqComercioLp(HashMap<Long,LiqComercioLP> hashResult,Filtro filtro){
     Object valorDesde = filtro.getValores().elementAt(0);
        // Index 1 is converted through its text, so a non-numeric value throws
        // NumberFormatException.
        Long idEmpresa = new Long(filtro.getValores().elementAt(1).toString());
     StringBuffer sql   = new StringBuffer(100);
     SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");
     Date fechaDesde;
     // A Date is used as given; any other value is treated as text in dd/MM/yyyy form.
     if (valorDesde instanceof Date) {
         fechaDesde = (Date) valorDesde;
     } else {
         String textoDesde = valorDesde.toString().trim();
         // The length check keeps a lone quote character from being stripped, since substring(1,
         // 0) would throw; a value quoted as 'x' becomes x.
         if (textoDesde.length() > 1 && textoDesde.startsWith("'") && textoDesde.endsWith("'")) {
             textoDesde = textoDesde.substring(1, textoDesde.length() - 1);
         }
         try {
             // Strict parsing rejects out-of-range fields, such as day 32, instead of rolling them
             // into the next month.
             formatoFecha.setLenient(false);
             fechaDesde = formatoFecha.parse(textoDesde);
         } catch (ParseException e) {
             // A text that cannot be parsed surfaces as IllegalArgumentException carrying the
             // cleaned text.
             throw new IllegalArgumentException("Fecha desde invalida: " + textoDesde);
         }
     }
     sql.append("Select DISTINCT liqComlp.C_ID_LIQ_COMERCIO_LP , pdf.C_GUARDAR_EN ");
     sql.append("From t_vis_tra_liq_comercios liqcom ");
     sql.append("INNER JOIN t_vis_tra_cod_comercios codcom on liqcom.c_cod_comercio = codcom.c_id_cod_comercio ");
     sql.append("INNER JOIN t_vis_tra_liq_comercios_lp liqComlp on liqComlp.c_id_liq_comercio = liqcom.c_id_liq_comercio ");
     sql.append("INNER JOIN t_vis_tra_pdf_liq_comercios pdf on pdf.c_numero_liquidacion= liqcom.c_numero_liquidacion ");
     // The two placeholders are bound in order: branch id first, then the start date.
     sql.append("WHERE codcom.c_id_sucursal = ? ");
     // trunc drops the time of day from the stored period start, so every period starting on or
     // after the given day matches.
     sql.append("AND trunc(liqComlp.c_periodo_desde) >= ? ");
     sql.append("ORDER BY liqComlp.C_ID_LIQ_COMERCIO_LP DESC ");
                  jt = new JdbcTemplate(dataSource);
                  // The parsed date is passed as a java.sql.Timestamp built from its milliseconds.
                  List rows =  jt.queryForList(sql.toString(), new Object[] { idEmpresa, new java.sql.Timestamp(fechaDesde.getTime()) });
                  Iterator iter = rows.iterator();
                  List listResult = new ArrayList();
                  while(iter.hasNext()){
                      Map map = (Map)iter.next();
                      // Column keys match the select list; both values are read through toString.
                      Long idLiqComercioLp = new Long(map.get("C_ID_LIQ_COMERCIO_LP").toString());
                      String rutaPdf       = map.get("C_GUARDAR_EN").toString();
                      // Each row's id is looked up among the HQL results. When one id has several
                      // PDF paths, the same object is added once per row and keeps the last path
                      // set.
                      LiqComercioLP liqLp  = hashResult.get(idLiqComercioLp);
                      liqLp.setRutaPdf(rutaPdf);
                      listResult.add(liqLp);
                  }
     return listResult;
 }
    /**
     * Builds a new LiqComercioLP with new LiqComercio, Liquidacion, CodComercio, SucEmpresa and
     * ListaPrecio instances, copying only the listed fields. The result is a set of new objects
     * rather than the Hibernate-managed one. It needs liqComercio, its liquidacion, codComercio,
     * sucEmpresa and listaPrecio to be non-null on the source.
     */
    private LiqComercioLP getLiquidacionLPFlex(LiqComercioLP liqComercioLP) {
        LiqComercioLP newLiqComercioLP = new LiqComercioLP();
        newLiqComercioLP.setIdLiqComercioLp(liqComercioLP.getIdLiqComercioLp());
        newLiqComercioLP.setPeriodoDesde(liqComercioLP.getPeriodoDesde());
        newLiqComercioLP.setPeriodoHasta(liqComercioLP.getPeriodoHasta());
        newLiqComercioLP.setTotalBruto(liqComercioLP.getTotalBruto());
        newLiqComercioLP.setTotalNeto(liqComercioLP.getTotalNeto());
        // totalPagar is taken from the parent LiqComercio's totalDePagos converted to double, not
        // from the LP record's own fields.
        newLiqComercioLP.setTotalPagar(liqComercioLP.getLiqComercio().getTotalDePagos().doubleValue());
        // The copy keeps whatever path the entity already holds; completarObjectLiqComercioLp sets
        // the path from the SQL rows afterwards.
        newLiqComercioLP.setRutaPdf(liqComercioLP.getRutaPdf());
        
        // The parent is copied into a new LiqComercio, so only the fields set below reach the
        // copy.
        newLiqComercioLP.setLiqComercio(new LiqComercio());
        newLiqComercioLP.getLiqComercio().setTotalDePagos(liqComercioLP.getLiqComercio().getTotalDePagos());
        newLiqComercioLP.getLiqComercio().setDisponibleImpresion(liqComercioLP.getLiqComercio().getDisponibleImpresion());
        newLiqComercioLP.getLiqComercio().setFinalizoLiquidado(liqComercioLP.getLiqComercio().getFinalizoLiquidado());
        newLiqComercioLP.getLiqComercio().setIdLiqComercio(liqComercioLP.getLiqComercio().getIdLiqComercio());
        
        newLiqComercioLP.getLiqComercio().setLiquidacion(new Liquidacion());
        newLiqComercioLP.getLiqComercio().getLiquidacion().setIdLiquidacion(liqComercioLP.getLiqComercio().getLiquidacion().getIdLiquidacion());
        newLiqComercioLP.getLiqComercio().getLiquidacion().setFechaLiquidacion(liqComercioLP.getLiqComercio().getLiquidacion().getFechaLiquidacion());
        
        newLiqComercioLP.getLiqComercio().setCodComercio(new CodComercio());
        newLiqComercioLP.getLiqComercio().getCodComercio().setCodigo(liqComercioLP.getLiqComercio().getCodComercio().getCodigo());
        newLiqComercioLP.getLiqComercio().getCodComercio().setCodigoPosnet(liqComercioLP.getLiqComercio().getCodComercio().getCodigoPosnet());
        newLiqComercioLP.getLiqComercio().getCodComercio().setEstado(liqComercioLP.getLiqComercio().getCodComercio().getEstado());
        newLiqComercioLP.getLiqComercio().getCodComercio().setDebitoAutomatico(liqComercioLP.getLiqComercio().getCodComercio().getDebitoAutomatico());
        newLiqComercioLP.getLiqComercio().getCodComercio().setIdCodComercio(liqComercioLP.getLiqComercio().getCodComercio().getIdCodComercio());
        newLiqComercioLP.getLiqComercio().getCodComercio().setInscripcionDgr(liqComercioLP.getLiqComercio().getCodComercio().getInscripcionDgr());
        newLiqComercioLP.getLiqComercio().getCodComercio().setLiqCantcierres(liqComercioLP.getLiqComercio().getCodComercio().getLiqCantcierres());
        newLiqComercioLP.getLiqComercio().getCodComercio().setLiqDias(liqComercioLP.getLiqComercio().getCodComercio().getLiqDias());
        newLiqComercioLP.getLiqComercio().getCodComercio().setPresentaCupones(liqComercioLP.getLiqComercio().getCodComercio().getPresentaCupones());
        newLiqComercioLP.getLiqComercio().getCodComercio().setUrl(liqComercioLP.getLiqComercio().getCodComercio().getUrl());
        newLiqComercioLP.getLiqComercio().getCodComercio().setUrlPresenta(liqComercioLP.getLiqComercio().getCodComercio().getUrlPresenta());
        
        // Only the branch description and id are carried over.
        newLiqComercioLP.getLiqComercio().getCodComercio().setSucEmpresa(new SucEmpresa());
        newLiqComercioLP.getLiqComercio().getCodComercio().getSucEmpresa().setDescripcion(liqComercioLP.getLiqComercio().getCodComercio().getSucEmpresa().getDescripcion());
        newLiqComercioLP.getLiqComercio().getCodComercio().getSucEmpresa().setIdSucEmpresa(liqComercioLP.getLiqComercio().getCodComercio().getSucEmpresa().getIdSucEmpresa());
        
        // Price list fields are copied into a new ListaPrecio in the same way as the parent.
        newLiqComercioLP.setListaPrecio(new ListaPrecio());
        newLiqComercioLP.getListaPrecio().setActivo(liqComercioLP.getListaPrecio().getActivo());
        newLiqComercioLP.getListaPrecio().setDescripcion(liqComercioLP.getListaPrecio().getDescripcion());
        newLiqComercioLP.getListaPrecio().setErrores(liqComercioLP.getListaPrecio().getErrores());
        newLiqComercioLP.getListaPrecio().setFechaUltimaLiquidacion(liqComercioLP.getListaPrecio().getFechaUltimaLiquidacion());
        newLiqComercioLP.getListaPrecio().setIdListaprecios(liqComercioLP.getListaPrecio().getIdListaprecios());
        return newLiqComercioLP;
    }

    /**
     * Needed before listarTodosFlex, since each listing builds its JdbcTemplate from this value.
     */
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void setJt(JdbcTemplate jt) {
        this.jt = jt;
    }

    public JdbcTemplate getJt() {
        return jt;
    }
}
