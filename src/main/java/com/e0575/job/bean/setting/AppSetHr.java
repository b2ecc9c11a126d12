package com.e0575.job.bean.setting;

/**
 * HR registration settings.
 */
public class AppSetHr {
    /**
     * The hint above the e-mail field of CreateCompanyEmailActivity; null until assigned.
     */
    public String emailEditPageDescr;
}
