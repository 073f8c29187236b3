/*
 * Passes an operator id and a cutoff timestamp straight to the DAO, which generates the supplier
 * ranking, and reports any failure as RankingProveedoresException with the original exception kept
 * as its cause.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.general.dao.RankingProveedoresDao;
import com.midero.tarjetafiel.general.exception.RankingProveedoresException;
import com.midero.tarjetafiel.general.service.RankingProveedoresService;

import java.sql.Timestamp;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

/**
 * Delegates ranking generation to the DAO and turns every failure into
 * RankingProveedoresException.
 */
public class RankingProveedoresServiceImpl implements RankingProveedoresService
{
    private Logger log = Logger.getLogger(RankingProveedoresServiceImpl.class);

    /**
     * Set only through the setter; if it is still null, the call throws a NullPointerException,
     * which the general catch wraps as "Error general."
     */
    private RankingProveedoresDao rankingProveedoresDao;

    public void generarRankingProveedores(Long idOperador, Timestamp fechaHasta) throws RankingProveedoresException
    {
        try {
            this.rankingProveedoresDao.generarRankingProveedores( idOperador, fechaHasta);
        } catch (DataAccessException ex) {
            String msg = "La tabla de ranking no pudo ser generada.";
            throw new RankingProveedoresException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new RankingProveedoresException(msg, e);
        }
    }

    public RankingProveedoresDao getRankingProveedoresDao()
    {
        return rankingProveedoresDao;
    }

    public void setRankingProveedoresDao(RankingProveedoresDao rankingProveedoresDao)
    {
        this.rankingProveedoresDao = rankingProveedoresDao;
    }
}
