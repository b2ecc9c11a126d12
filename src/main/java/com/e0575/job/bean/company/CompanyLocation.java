/*
 * Holds a company's name, address, doorplate and coordinates. Constructors fill subsets of these,
 * none of them sets name, and coordinates left unset default to 0.0.
 */
package com.e0575.job.bean.company;

public class CompanyLocation {

	public String name;
	public String address;
	public String doorplate;
	public double latitude;
	public double longitude;
	public CompanyLocation() {
	}
	public CompanyLocation(String address ) {
		this.address=address;
	}
	
	
	public CompanyLocation(String address,String doorplate) {
		this.address=address;
		this.doorplate=doorplate;
	}

	public CompanyLocation( String address,String doorplate, double latitude, double longitude) {
		// An explicit super() call behaves the same as leaving it out.
		super();
		this.address = address;
		this.doorplate = doorplate;
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	
	
}
