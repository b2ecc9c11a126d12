/*
 * Holds the company details entered when creating a company: full name, short name, channel and
 * staff size, all as strings, with constructors that set none, just the full name, or all four.
 */
package com.e0575.job.bean.user;

/**
 * @desc: 创建企业
 */
public class CreateCompanyInfo {
    public String companyFullName;
	public String companyShortName;
	public String companyChannel;
	public String companyStaffSize;

	public CreateCompanyInfo() {
	}

	public CreateCompanyInfo(String companyFullName) {
		this.companyFullName = companyFullName;
	}

	public CreateCompanyInfo(String companyFullName, String companyShortName, String companyChannel, String companyStaffSize) {
		this.companyFullName = companyFullName;
		this.companyShortName = companyShortName;
		this.companyChannel = companyChannel;
		this.companyStaffSize = companyStaffSize;
	}
}
